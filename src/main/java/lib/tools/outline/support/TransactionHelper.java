package lib.tools.outline.support;

/** The shared fragment-transaction helpers under this package's name. */
public class TransactionHelper extends app.support.ViewUtils {
}
