/*
 * Handles the answer from the dialog asking for an external scanner: if the result is "ok", it
 * opens the market page of the zxing scanner through the fragment.
 */
package cheque.inquiry2;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;

import app.common.ErrorInfo;

import ir.lorvilor.www.meb_bank.networking.ICallBack;

public class MarketRedirectCallback implements ICallBack {

    public final ChqScanFragment fragment;
    public MarketRedirectCallback(ChqScanFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResult(Object result, ErrorInfo callbackResult) {
        // Only the exact string "ok" opens the market; any other string does nothing, and a null
        // result throws.
        String res = (String) result;

        if(res.equals("ok")){
            Uri uri = Uri.parse("market://details?id=com.google.zxing.client.android");
            Intent app = new Intent(Intent.ACTION_VIEW,uri);
            try {
                // Started from the fragment; if no app can open market URIs, the exception is
                // caught and ignored.
                fragment.startActivity(app);
            } catch (ActivityNotFoundException e) {
                // No app on the device can open the market page.
            }
        }
    }
}
