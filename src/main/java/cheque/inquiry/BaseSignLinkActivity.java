/*
 * Base activity for opening a sign app link. handleSignLinkResult hides progress, then either
 * shows a connection error whose dismissal takes no action or opens the returned link. onResume
 * sets the toolbar title from info_digital_cheque and logs any exception instead of propagating
 * it.
 */
package cheque.inquiry;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import app.common.AlertTemplate;
import app.common.ErrorInfo;
import app.common.ProgressHelper;
import app.ui.BaseActivity;
import app.util.AppHelper;

import ir.lorvilor.www.meb_bank.model.output.OutSignAppLink;

public  abstract class BaseSignLinkActivity extends BaseActivity {

    public void handleSignLinkResult(OutSignAppLink signAppLink, ErrorInfo errorInfo) {
        ProgressHelper.hideProgress();
        if (errorInfo.hasException()) {
            ProgressHelper.reset();
            AlertTemplate.showConnectionError(this, (result, error) -> {}, errorInfo.getErrorMessage());
        } else {
            // The result string is parsed as a URI and handed to whichever app handles ACTION_VIEW
            // for it.
            startActivity(new Intent("android.intent.action.VIEW", Uri.parse(signAppLink.getResult())));
        }
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();

        try {
            titleText = AppHelper.getLocalizedString(this,"info_digital_cheque");
            setupToolbar();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
