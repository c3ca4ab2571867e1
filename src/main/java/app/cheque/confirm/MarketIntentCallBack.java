/*
 * Opens the store page of the package named below when the result it receives is the string "ok".
 */
package app.cheque.confirm;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;

import app.common.ErrorInfo;

import ir.lorvilor.www.meb_bank.networking.ICallBack;

public class MarketIntentCallBack implements ICallBack {

    public final BarcodeScanFragment owner;

    public MarketIntentCallBack(BarcodeScanFragment fragment) {
        super();
        this.owner = fragment;
    }

    @Override
    public void onResult(Object result, ErrorInfo error) {
        if (((String) result).equals("ok")) {
            final String appPackageName = "com.google.zxing.client.android";
            // The market: scheme is handled by an installed store app, and the intent is started
            // from the owning fragment.
            Uri marketUri = Uri.parse("market://details?id=" + appPackageName);
            Intent marketIntent = new Intent(Intent.ACTION_VIEW, marketUri);
            try {
                owner.startActivity(marketIntent);
            } catch (ActivityNotFoundException e) {
                // No app on the device can open the market page.
            }
        }
    }

}
