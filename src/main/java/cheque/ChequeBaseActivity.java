/*
 * Base for cheque screens. It opens the cheque submit screen, sets the localized toolbar title on
 * each resume, and turns the extras of any returned result into a localized confirmation or
 * rejection message. AccountCallback calls openChequeSubmit once it has found a qualifying
 * account.
 */
package cheque;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import app.common.ProgressHelper;
import app.ui.BaseActivity;

import app.util.AppHelper;

import ir.lorvilor.www.meb_bank.ui.cheques.submit.ChequeSubmitActivity_;

public abstract class ChequeBaseActivity extends BaseActivity {
    /**
     * Read by AccountCallback for localized strings and alerts.
     */
    public Context context;

    public final void openChequeSubmit() {
        startActivity(new Intent(this, ChequeSubmitActivity_.class));
    }

    /**
     * Any returned intent produces a message, whatever the request or result code; only a null
     * intent is ignored.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        if (intent == null)
            return;
        String action = intent.getStringExtra("action");
        intent.getStringExtra("State");
        String patchNo = intent.getStringExtra("patchNo");
        // "OA" maps to ac_confirmed, "OR" to ac_rejected and "S" to tr_confirmed; every other
        // value, including a missing action, falls through to tr_rejected. In each case patchNo is
        // formatted into the chosen template.
        if (action != null && action.equals("OA")) {
            ProgressHelper.showMessage(this, AppHelper.getLocalizedString(this, ""),
                    String.format(AppHelper.getLocalizedString(this, "ac_confirmed"), patchNo),
                    AppHelper.getLocalizedString(this, "ok"));
        } else if (action != null && action.equals("OR")) {
            ProgressHelper.showMessage(this, AppHelper.getLocalizedString(this, ""),
                    String.format(AppHelper.getLocalizedString(this, "ac_rejected"), patchNo),
                    AppHelper.getLocalizedString(this, "ok"));
        } else if (action != null && action.equals("S")) {
            ProgressHelper.showMessage(this, AppHelper.getLocalizedString(this, ""),
                    String.format(AppHelper.getLocalizedString(this, "tr_confirmed"), patchNo),
                    AppHelper.getLocalizedString(this, "ok"));
        } else {
            ProgressHelper.showMessage(this, AppHelper.getLocalizedString(this, ""),
                    String.format(AppHelper.getLocalizedString(this, "tr_rejected"), patchNo),
                    AppHelper.getLocalizedString(this, "ok"));
        }

    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume so the title follows the current locale; any failure is printed and
        // swallowed so resume still completes.
        try {
            titleText = AppHelper.getLocalizedString(this, "info_paper_cheque");
            setupToolbar();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
