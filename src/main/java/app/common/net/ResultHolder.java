/*
 * Pairs the data produced by a background call with its ErrorInfo, so both pass from
 * doInBackground to onPostExecute as one object.
 */
package app.common.net;

import app.common.ErrorInfo;

/**
 * Simple holder for server call results + status info.
 */
public class ResultHolder<T> {
    public ErrorInfo status;
    public T data;

    public ResultHolder(T data, ErrorInfo info) {
        this.status = info;
        this.data = data;
    }
}
