/*
 * Click listener that reopens the fingerprint dialog through FingerprintAuthHelper.showDialog each
 * time the anchor view is tapped.
 */
package app.common;

import android.view.View;

public class RetryClickListener implements View.OnClickListener {

    public final FingerprintAuthHelper helper;

    public RetryClickListener(FingerprintAuthHelper helper) {
        this.helper = helper;
    }

    @Override
    public void onClick(View view) {
        this.helper.showDialog();
    }
}
