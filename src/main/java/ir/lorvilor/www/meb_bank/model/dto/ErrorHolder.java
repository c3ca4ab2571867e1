/*
 * Keeps the latest exception together with the time setError recorded it and a seen flag; setError
 * stamps the current time and resets the flag to false.
 */
package ir.lorvilor.www.meb_bank.model.dto;

import java.util.Date;

public class ErrorHolder {
    private Exception lastException;
    private Date occureDate;
    private boolean seen;


    public ErrorHolder() {}

    public void setError(Exception e) {
        lastException = e;
        occureDate = new Date();
        seen = false;
    }
    /**
     * Returns null once setSeen(true) has been called, until the next setError; getLastException
     * ignores the flag.
     */
    public Exception getError() {
        if (seen)
            return null;
        return lastException;
    }

    public Exception getLastException() {
        return lastException;
    }

    public void setLastException(Exception lastException) {
        this.lastException = lastException;
    }

    public Date getOccureDate() {
        return occureDate;
    }

    public void setOccureDate(Date occureDate) {
        this.occureDate = occureDate;
    }

    public boolean isSeen() {
        return seen;
    }

    public void setSeen(boolean seen) {
        this.seen = seen;
    }
}
