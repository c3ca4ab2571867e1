/*
 * Base for the PolPay onboarding screen, opened by PolPayHistoryBaseActivity when the history is
 * empty. onCreate sets activity_pol_pay_onboarding as the content view, and the message, steps and
 * step container fields are left for subclasses to bind.
 */
package app.ui.contact;

import android.os.Bundle;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import app.ui.BaseActivity;

import ir.lorvilor.www.fontcontrol.SpTextView;
import ir.lorvilor.www.meb_bank.R;

public abstract class PolPayOnboardingBaseActivity extends BaseActivity {
    public SpTextView messageText;
    public SpTextView stepsText;

    public LinearLayout stepContainer;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pol_pay_onboarding);
    }
}
