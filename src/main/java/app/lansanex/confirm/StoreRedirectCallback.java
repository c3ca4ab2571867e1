/*
 * Dialog callback: when the result string is "ok", it opens the market page of the zxing scanner
 * app; any other result does nothing. If no app can open the market URI, the
 * ActivityNotFoundException is caught and nothing is shown.
 */
package app.lansanex.confirm;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;

import app.common.ErrorInfo;

import ir.lorvilor.www.meb_bank.networking.ICallBack;

public class StoreRedirectCallback implements ICallBack {
    public final ScanResultFragment screen;

    public StoreRedirectCallback(ScanResultFragment screen) {
        this.screen = screen;
    }

    @Override
    public void onResult(Object result, ErrorInfo e) {
        String res = (String) result;
        if (res.equals("ok")) {
            Uri uri = Uri.parse("market://details?id=" + "com.google.zxing.client.android");

            Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
            try {
                screen.startActivity(goToMarket);
            } catch (ActivityNotFoundException ex) {
                // No app on the device can open the market page.
            }
        }
    }
}
