/*
 * Callback receiving a result of type T together with ErrorInfo.
 */
package ir.lorvilor.www.meb_bank.networking;

import app.common.ErrorInfo;

public interface ICallBack<T> {
    void onResult(T t, ErrorInfo errorInfo);
}
