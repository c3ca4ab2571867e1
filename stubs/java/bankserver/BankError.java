package bankserver;

/**
 * Replacement of the bank's server for runs and tests: a refusal that the server answers with its error code and title.
 */
public class BankError extends RuntimeException {
    public final String code;

    public BankError(String code, String title) {
        super(title);
        this.code = code;
    }
}
