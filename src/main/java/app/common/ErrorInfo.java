/*
 * Wraps an optional exception together with a string error code that defaults to "0000". Callers
 * test for an error with hasException or hasError, then read a message or print the stack trace.
 */
package app.common;

public class ErrorInfo
{
    public Exception getException()
    {
        return exception;
    }

    public String getErrorMessage()
    {
        if (exception != null)
        {
            // The cause's message wins over the outer one; for example, a wrapper around a failed
            // I/O call reports the inner failure text, which may be null.
            if (exception.getCause() != null)
                return exception.getCause().getMessage();
            else
                return exception.getMessage();
        }
        else
            return "TJ - no exception exists";
    }

    public String errorCode = "0000";
    public Exception exception;

    public boolean hasException()
    {
        return exception != null;
    }

    /** Other name of hasException. */
    public boolean hasError()
    {
        return hasException();
    }

    /** Prints the held exception, if any. */
    public void log()
    {
        if (exception != null)
            exception.printStackTrace();
    }

    public ErrorInfo(Exception ex)
    {
        exception = ex;
    }

    public ErrorInfo()
    {

    }

}
