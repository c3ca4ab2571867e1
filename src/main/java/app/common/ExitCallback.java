/*
 * Callback that ends the process with System.exit(0). A result that is not a String makes the cast
 * throw before the exit.
 */
package app.common;

import ir.lorvilor.www.meb_bank.networking.ICallBack;

public final class ExitCallback implements ICallBack {
    @Override
    public void onResult(Object result, ErrorInfo uibackResult) {
        String rep = (String) result;

        System.exit(0);
    }
}
