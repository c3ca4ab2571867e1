/*
 * Carries the outcome of an operation: an optional exception, a logical code that defaults to
 * "0000", and a flag saying the user must log in again.
 */
package ir.lorvilor.www.meb_bank.util;

public class ErrorBox {

    private boolean hasException;
    private Exception exception;
    private String logicalCode = "0000";
    private boolean needLogin;

    public ErrorBox() {
    }

    public ErrorBox(Exception ex) {
        this.exception = ex;
    }

    public String getMsg() {
        // Returns the cause's message when a cause exists, else the exception's own message; with
        // no exception a fixed text is returned.
        if (getException() != null) {
            if (getException().getCause() != null) {
                return getException().getCause().getMessage();
            } else {
                return getException().getMessage();
            }
        }
        return "TJ - no exception exists";
    }

    public boolean hasException() {
        // Decided by the exception field, so an exception passed to the constructor counts too.
        return this.exception != null;
    }

    public Exception getException() {
        return exception;
    }

    public void setException(Exception exception) {
        if (exception != null)
            this.hasException = true;
        this.exception = exception;
    }

    public String getLogicalCode() {
        return logicalCode;
    }

    public void setLogicalCode(String logicalCode) {
        this.logicalCode = logicalCode;
    }

    public void setNeedLogin(boolean needLogin) {
        this.needLogin = needLogin;
    }

    public boolean isNeedLogin() {
        return needLogin;
    }
}
