/*
 * Amount step of the transfer flow hosted by BaseSatnaActivity. submitAmount checks the entered
 * amount, stores it on the activity and moves to step 3. onBenInquiryResult takes the beneficiary
 * reply and either fills in the name, bank and logo or, on error, sends the user back to step 1.
 * onRemainingLimitsResult shows or hides the remaining monthly and daily limits. The inquiry
 * handler checks each view for null, while the limits handler relies on getView().
 */
package app.transfer.ui;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.fragment.app.FragmentActivity;

import app.common.AlertTemplate;
import app.common.BankLogos;
import app.common.ErrorInfo;
import app.common.ProgressHelper;
import app.ui.BaseSatnaActivity;
import app.util.AppHelper;

import ir.lorvilor.www.fontcontrol.SpEditTextNumber;
import ir.lorvilor.www.fontcontrol.SpTextView;
import ir.lorvilor.www.meb_bank.R;
import ir.lorvilor.www.meb_bank.model.output.OutBenInquiry;
import ir.lorvilor.www.meb_bank.model.output.OutRemainingLimits;

public class SatnaFragment extends BaseFragment {

    public SpTextView titleView, bankView;
    public ImageView bankLogo;
    public SpEditTextNumber amountInput;
    public LinearLayout limitsContainer;
    public SpTextView balanceView;
    public SpTextView monthlyLimitView;
    public SpTextView dailyLimitView;
    public SpTextView headingView, nameView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup viewGroup, Bundle bundle) {
        return rootView = inflater.inflate(R.layout.fragment_satna_3_frg, viewGroup, false);
    }

    public void submitAmount() {
        // Only an amount of exactly zero is rejected, with the "enter_amount" message; nothing
        // else is checked here.
        boolean valid = true;
        long amount = amountInput.getValue().longValue();
        if (amount == 0L) {
            AlertTemplate.showConnectionError(getContext(), null,
                                              AppHelper.getLocalizedString(getContext(), "enter_amount")
            );
            valid = false;
        }
        if (valid) {
            FragmentActivity activity = getActivity();
            // If the host is not a BaseSatnaActivity, a valid amount leads nowhere.
            if (activity instanceof BaseSatnaActivity) {
                BaseSatnaActivity satnaActivity = (BaseSatnaActivity) activity;
                // The amount is stored as the decimal string of the input's value, such as
                // "2500000".
                satnaActivity.amount = String.valueOf(amountInput.getValue());
                satnaActivity.showFragment(satnaActivity.fragmentManagerHelper.getStepFragment(3));
            }
        }
    }

    public void onBenInquiryResult(Activity activity, OutBenInquiry result, ErrorInfo error) {
        // The host is refreshed first, whether the inquiry failed or not.
        refreshHost();
        if (error.hasException()) {
            ProgressHelper.hide();
            if (activity instanceof BaseSatnaActivity) {
                BaseSatnaActivity satnaActivity = (BaseSatnaActivity) activity;
                // Dismissing the error sends the flow back to step 1; if the host is not a
                // BaseSatnaActivity, the only effect is that the progress is hidden.
                AlertTemplate.showConnectionError(getContext(), (dialog, which) -> {
                    satnaActivity.showStep(1);
                }, error.getErrorMessage());
            }
        } else if (titleView != null && bankView != null && bankLogo != null) {
            titleView.setText(result.getTitle());
            bankView.setText(result.getBank());
            bankLogo.setImageResource(BankLogos.getBankLogo(result.getBankId()));
        }
    }

    public void onRemainingLimitsResult(OutRemainingLimits result, ErrorInfo error) {
        // A reply that comes after the user has left this step is dropped.
        if (getView() == null) return;
        if (error.hasException()) {
            ProgressHelper.showError(getContext(), error.getErrorMessage());
        } else if (result.getResult().isUnlimited()) {
            limitsContainer.setVisibility(View.GONE);
            monthlyLimitView.setVisibility(View.GONE);
            dailyLimitView.setVisibility(View.GONE);
        } else {
            limitsContainer.setVisibility(View.VISIBLE);
            monthlyLimitView.setVisibility(View.VISIBLE);
            dailyLimitView.setVisibility(View.VISIBLE);
            // Each limit is turned into a Double and rendered with AppHelper's spannable amount
            // format.
            monthlyLimitView.setText(AppHelper.formatAmountSpannable(requireContext(),
                                                                     Double.valueOf(result.getResult().getMonthlyLimit())
            ));
            dailyLimitView.setText(AppHelper.formatAmountSpannable(requireContext(),
                                                                   Double.valueOf(result.getResult().getDailyLimit())
            ));
        }
    }
}
