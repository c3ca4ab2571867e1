/*
 * Answers the install-scanner dialog: on "ok" it opens the store page of the scanner app, and any
 * other answer does nothing.
 */
package app.ralvovia.pass;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;

import app.common.ErrorInfo;

import ir.lorvilor.www.meb_bank.networking.ICallBack;

public class ScannerInstallCallBack implements ICallBack {

    public final BarcodeInputFragment activity;

    public ScannerInstallCallBack(BarcodeInputFragment barcodeInputFragment) {
        this.activity = barcodeInputFragment;
    }

    @Override
    public void onResult(Object result, ErrorInfo errorInfo) {
        String res = (String) result;
        if (res.equals("ok")) {
            // The page is that of the app which handles the external scan action started by
            // SayadIdInputFragment.
            Uri uri = Uri.parse("market://details?id=com.google.zxing.client.android");
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            try {
                activity.startActivity(intent);
            } catch (ActivityNotFoundException e) {
                // No app on the device can open the market page.
            }
        }
    }
}
