/*
 * Ignores both the result and the error and always finishes the ScrollScreen it was built with, so
 * any outcome of the warning closes that screen.
 */
package app.ui;

import app.common.ErrorInfo;

import ir.lorvilor.www.meb_bank.networking.ICallBack;

/**
 * Closes the screen once the unsecured-device warning is dismissed.
 */
public class UnsecuredListener implements ICallBack {
    public final ScrollScreen screen;

    public UnsecuredListener(ScrollScreen screen) {
        this.screen = screen;
    }

    @Override
    public void onResult(Object result, ErrorInfo errorInfo) {
        screen.finish();
    }
}
