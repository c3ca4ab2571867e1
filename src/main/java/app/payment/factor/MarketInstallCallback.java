package app.payment.factor;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;

import app.common.ErrorInfo;

import ir.lorvilor.www.meb_bank.networking.ICallBack;

/**
 * Answer to the install prompt. Only "ok" opens the store listing.
 */
public class MarketInstallCallback implements ICallBack {
    public final BarcodeScanFragment fragment;

    public MarketInstallCallback(BarcodeScanFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResult(Object value, ErrorInfo info) {
        // The value must be a non-null String, or the cast or equals call throws.
        String buttonPressed = (String) value;
        if (buttonPressed.equals("ok")) {
            Uri uri = Uri.parse("market://details?id=" + "com.google.zxing.client.android");
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            try {
                fragment.startActivity(intent);
            } catch (ActivityNotFoundException e) {
                // No app on the device can open the market page.
            }
        }

    }
}
