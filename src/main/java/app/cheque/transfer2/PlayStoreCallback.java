/*
 * Handles the answer to the dialog that offers a scanner app. On "ok" it opens the store page for
 * the package named in the URI through the fragment, and does nothing if no app can open that
 * page.
 */
package app.cheque.transfer2;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;

import app.common.ErrorInfo;

import ir.lorvilor.www.meb_bank.networking.ICallBack;

public class PlayStoreCallback implements ICallBack {
    public final BarcodeScanFragment eventHandler;

    public PlayStoreCallback(BarcodeScanFragment eventHandler) {
        this.eventHandler = eventHandler;
    }
    @Override
    public void onResult(Object response, ErrorInfo error) {
        // A response that is not a String fails the cast, and a null response throws.
        if (((String) response).equals("ok")) {
            final Uri uri = Uri.parse("market://details?id=" + "com.google.zxing.client.android");
            final Intent rateApp = new Intent(Intent.ACTION_VIEW, uri);
            try {
                eventHandler.startActivity(rateApp);
            } catch (ActivityNotFoundException e) {
                // No app on the device can open the market page.
            }
        }
    }
}
