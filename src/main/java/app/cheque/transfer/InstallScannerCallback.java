/*
 * Handles the answer to the dialog asking to install an external scanner. When the answer is "ok",
 * it opens the scanner app's store page through a VIEW intent; any other answer does nothing.
 */
package app.cheque.transfer;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;

import app.common.ErrorInfo;

import ir.lorvilor.www.meb_bank.networking.ICallBack;

public class InstallScannerCallback implements ICallBack {
    public final BarcodeScanFragment activity;

    public InstallScannerCallback(BarcodeScanFragment act) {
        activity = act;
    }

    @Override
    public void onResult(Object sender, ErrorInfo result) {
        // The sender must be a String; a null sender throws on the comparison below.
        String res = (String) sender;
        if (res.equals("ok")) {
            Uri uri = Uri.parse("market://details?id=com.google.zxing.client.android");
            Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
            try {
                activity.startActivity(goToMarket);
            } catch (ActivityNotFoundException e) {
                // No app on the device can open the market page.
            }
        }
    }
}
