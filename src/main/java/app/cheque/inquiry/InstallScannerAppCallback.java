/*
 * Acts on the reply of the dialog offered when no external scanner could be started. An "ok" reply
 * opens the ZXing barcode scanner's market page from the fragment; any other reply does nothing.
 */
package app.cheque.inquiry;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;

import app.common.ErrorInfo;

import ir.lorvilor.www.meb_bank.networking.ICallBack;

public class InstallScannerAppCallback implements ICallBack {

    public final BarcodeScanFragment fragment;

    public InstallScannerAppCallback(BarcodeScanFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResult(Object result, ErrorInfo errorInfo) {

        // The reply must be a String; a null reply throws at the equals check.
        String selectedTitle = (String) result;

        if (selectedTitle.equals("ok")) {

            Uri uri = Uri.parse("market://details?id=com.google.zxing.client.android");
            Intent i = new Intent(Intent.ACTION_VIEW, uri);

            try {
                fragment.startActivity(i);
            } catch (ActivityNotFoundException e) {
                // No app on the device can open the market page.
            }
        }

    }
}
