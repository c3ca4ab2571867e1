/*
 * Menu screen that opens the currency, ATM, branch or reprint screens and finishes itself each
 * time. ATM and branch both open LocationActivity_ and differ only in the "kind" extra.
 */
package ir.lorvilor.www.meb_bank.ui;

import android.content.Intent;
import android.location.Location;
import android.os.Bundle;

import ir.lorvilor.www.fontcontrol.TextLocalizer;
import ir.lorvilor.www.meb_bank.R;

public class MoreActivity extends BaseActivity {

    static Location lastLocation;
    final String locationSettingsAction = "android.settings.LOCATION_SOURCE_SETTINGS";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_more);
        checkSession = false;
    }

    @Override
    public void onResume() {
        super.onResume();
        try {
            // A failure while setting the localized title is only logged, so resuming still
            // completes.
            setTitleText(TextLocalizer.localize(this, "othersinfo"));
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    void openCurrency() {
        startActivity(new Intent(this, CurrencyActivity_.class));
        finish();
    }

    void openAtm() {
        Intent i = new Intent(this, LocationActivity_.class);
        // LocationActivity keeps only results whose flag matches this value, so it must be exactly
        // "atm" or "branch".
        i.putExtra("kind", "atm");
        startActivity(i);
        finish();
    }

    void openBranch() {
        Intent i = new Intent(this, LocationActivity_.class);
        i.putExtra("kind", "branch");
        startActivity(i);
        finish();
    }

    void openReprint() {
        startActivity(new Intent(this, ReprintActivity_.class));
        finish();
    }
}
