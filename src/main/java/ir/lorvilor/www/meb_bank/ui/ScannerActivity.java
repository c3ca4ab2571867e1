/*
 * Runs a barcode scan through the zxing capture screen and hands the scanned text back to the
 * caller as a result. onResume first checks the camera permission, then builds and starts the scan
 * intent with IntentIntegrator's request code. onActivityResult turns the scanner's reply into
 * RESULT_OK with the text or into RESULT_CANCELED, and then finishes. When the permission has to
 * be requested instead, onRequestPermissionsResult ends the activity either way and returns
 * RESULT_FIRST_USER on a grant.
 */
package ir.lorvilor.www.meb_bank.ui;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.widget.Toast;

import com.journeyapps.barcodescanner.CaptureActivity;

import androidx.appcompat.app.AppCompatActivity;

import app.util.AppHelper;
import com.google.zxing.integration.android.IntentIntegrator;
import com.google.zxing.integration.android.IntentResult;

import ir.lorvilor.www.meb_bank.R;

import java.util.Collection;
import java.util.Map;

public class ScannerActivity extends AppCompatActivity {

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {

        // parseActivityResult returns null for request codes other than its own, and those codes
        // go to the default handling.
        IntentResult result = IntentIntegrator.parseActivityResult(requestCode, resultCode, intent);
        if (result != null) {
            // Null contents means the scan ended without a code, for example by backing out, so
            // the caller gets a cancel with an empty intent.
            if (result.getContents() == null) {
                setResult(Activity.RESULT_CANCELED, new Intent());
                finish();
            } else {
                Intent it = new Intent();
                it.putExtra("result", result.getContents());
                setResult(Activity.RESULT_OK, it);
                finish();
            }
        } else {
            super.onActivityResult(requestCode, resultCode, intent);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_scanner);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,String[] permissions,int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // The requestCode is not checked; only the first grant entry decides, and an empty array
        // counts as denied.
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            Intent it = new Intent();
            it.putExtra("result", "");
            // On a grant the caller receives RESULT_FIRST_USER with an empty "result" string
            // instead of a scan.
            setResult(Activity.RESULT_FIRST_USER, it);
            finish();
        } else {
            // On denial no result is set, so after the toast the caller sees the default
            // RESULT_CANCELED.
            Toast.makeText(this, "برای استفاده از اسکنر نیاز به تایید دسترسی است", Toast.LENGTH_SHORT).show();
            finish();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runtime permissions exist from API 23 on; older devices skip the check and scan straight
        // away.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M
                && checkSelfPermission(Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            requestPermissions(new String[]{Manifest.permission.CAMERA}, 1);
            // Returning here keeps the scanner from starting until the permission reply arrives.
            return;
        }
        IntentIntegrator ii = new IntentIntegrator(this);
        Collection<String> formats = IntentIntegrator.ALL_CODE_TYPES;
        String tips = AppHelper.getLocalizedString(this, "use_barcode_reader_tips");
        // When the localized tip lookup returns null, no prompt extra is added.
        if (tips != null)
            ii.addExtra("PROMPT_MESSAGE", tips);
        ii.addExtra("SCAN_ORIENTATION_LOCKED", false);
        ii.addExtra("BARCODE_IMAGE_ENABLED", false);
        ii.addExtra("BEEP_ENABLED", false);
        // build the scan intent
        Activity activity = this;
        // Falls back to the library's CaptureActivity when no capture screen has been configured.
        if (ii.getCaptureActivity() == null)
            ii.setCaptureActivity(CaptureActivity.class);

        Class<?> scannerClass = ii.getCaptureActivity();
        Intent intentScan = new Intent(activity, scannerClass);
        intentScan.setAction("com.google.zxing.client.android.SCAN");
        // A null format collection adds no SCAN_FORMATS extra; otherwise the names are joined, so
        // "QR_CODE" and "EAN_13" become "QR_CODE,EAN_13".
        if (formats != null) {
            StringBuilder joinedByComma = new StringBuilder();
            for (String format : formats) {
                if (joinedByComma.length() > 0) {
                    joinedByComma.append(',');
                }
                joinedByComma.append(format);
            }
            intentScan.putExtra("SCAN_FORMATS", joinedByComma.toString());
        }
        intentScan.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intentScan.addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);

        // Intent.putExtra is overloaded per type, so each value is cast to its runtime type; the
        // prompt string falls through to toString and the three flags take the Boolean branch. A
        // null value would throw at toString.
        for (Map.Entry<String, ?> entry : ii.getMoreExtras().entrySet()) {
            String key = entry.getKey();
            Object value = entry.getValue();
            if (value instanceof Integer) {
                intentScan.putExtra(key, (Integer) value);
            } else if (value instanceof Long) {
                intentScan.putExtra(key, (Long) value);
            } else if (value instanceof Boolean) {
                intentScan.putExtra(key, (Boolean) value);
            } else if (value instanceof Double) {
                intentScan.putExtra(key, (Double) value);
            } else if (value instanceof Float) {
                intentScan.putExtra(key, (Float) value);
            } else if (value instanceof Bundle) {
                intentScan.putExtra(key, (Bundle) value);
            } else {
                intentScan.putExtra(key, value.toString());
            }
        }

        int code = IntentIntegrator.REQUEST_CODE;
        // The result returns to onActivityResult above, where parseActivityResult only recognizes
        // this same request code.
        activity.startActivityForResult(intentScan, code);
    }
}
