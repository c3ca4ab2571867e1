/*
 * Callback that opens the store page named by the market URI from the owning BillIdScanFragment
 * when its result is the string "ok"; a device with no app to open that page is ignored.
 */
package app.transfer.ui;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;

import app.common.ErrorInfo;

import ir.lorvilor.www.meb_bank.networking.ICallBack;

public class ScannerInstallCallback implements ICallBack {
    public final BillIdScanFragment host;

    public ScannerInstallCallback(BillIdScanFragment host) {
        this.host = host;
    }

    @Override
    public void onResult(Object output, ErrorInfo response) {
        // output is cast to String, so it must be one; any text other than "ok" does nothing.
        if (((String) output).equals("ok")) {
            Uri uri = Uri.parse("market://details?id=com.google.zxing.client.android");
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            try {
                host.startActivity(intent);
            } catch (ActivityNotFoundException e) {
                // No app on the device can open the market page.
            }
        }
    }
}
