/*
 * Dialog callback used by SayadIdFragment when no external scanner app can be started. On an "ok"
 * result it opens the market details page for the ZXing barcode scanner package from the fragment.
 */
package app.cheque.transfer.inquiry;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;

import app.common.ErrorInfo;

import ir.lorvilor.www.meb_bank.networking.ICallBack;

public class InstallScannerCallback implements ICallBack {

    public final ScanResultFragment fragment;

    public InstallScannerCallback(ScanResultFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResult(Object result, ErrorInfo errorInfo) {
        if (((String) result).equals("ok")) {
            Uri uri = Uri.parse("market://details?id=" + "com.google.zxing.client.android");
            Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
            try {
                this.fragment.startActivity(goToMarket);
            } catch (ActivityNotFoundException e) {
                // No app on the device can open the market page.
            }
        }
    }
}
