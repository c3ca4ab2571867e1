/*
 * Fills the bill-payment confirmation step from fragment arguments and from the server, then
 * starts validation of the bill. The text fields are declared here but bound by a subclass such as
 * BillPaymentConfirmFragment before onResume runs. On each resume, p1 and p2 go into the from and
 * bill texts and p3 yields the amount. BankApi then fetches the remaining limits for the p1
 * account, and BillPaymentActivity.validateBill is called with the bill text and p3.
 */
package app.transfer.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;

import app.view.ViewUtils;

import app.util.AppHelper;
import app.common.net.BankApi;
import app.common.ProgressHelper;
import app.ui.BillPaymentActivity;

import ir.lorvilor.www.fontcontrol.SpTextView;
import ir.lorvilor.www.meb_bank.R;
import ir.lorvilor.www.meb_bank.ui.AuthenticationActivity_;

public class BillPaymentFragment extends BaseScreenFragment {
    public SpTextView billText;
    public SpTextView fromText;
    public SpTextView amountText;
    public SpTextView monthlyLimitText;
    public SpTextView dailyLimitText;
    /**
     * billId and billFrom are passed to BillPaymentActivity.startBill when the user confirms.
     * Nothing in this class sets validated, and while it is false the confirm button only shows a
     * try-again message.
     */
    public String billId;
    public boolean validated = false;
    public String billFrom = "";

    /**
     * Accepts any amount text except exactly "0", so an empty text also passes. For "0" it shows
     * the specify_amount message and returns false.
     */
    public final boolean isAmountValid() {
        if (!this.amountText.getText().toString().equals("0")) {
            return true;
        }
        ProgressHelper.showMessage(getContext(), AppHelper.getLocalizedString(getContext(), "specify_amount"));
        return false;
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        View inflate = layoutInflater.inflate(R.layout.fragment_bill_4_frg, viewGroup, false);
        this.rootView = inflate;
        return inflate;
    }

    @Override
    public void onResume() {
        super.onResume();
        ViewUtils.setArgumentText(this.getArguments(), "p1", getContext(), this.fromText);
        ViewUtils.setArgumentText(this.getArguments(), "p2", getContext(), this.billText);
        try {
            String string = this.getArguments().getString("p3");
            // The last five characters of p3 are dropped, and the rest is read as a number and
            // multiplied by 1000. For example, p3 "4560012345" gives "45600", which becomes 45600
            // × 1000 = 45,600,000. A null p3, one shorter than five characters, or a non-numeric
            // prefix throws; the exception is caught below and the amount text stays as it was.
            double doubleValue = Double.valueOf(string.substring(0, string.length() - 5)).doubleValue() * 1000.0d;
            SpTextView spTextView = this.amountText;
            StringBuilder stringBuilder = new StringBuilder();
            stringBuilder.append(AppHelper.localizeNumbers(getContext(), AppHelper.formatAmount(doubleValue)));
            stringBuilder.append(" ");
            stringBuilder.append(AppHelper.getLocalizedString(getContext(), "rial"));
            spTextView.setText(stringBuilder.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
        triggerHostUpdate();
        // Limits are fetched for the p1 account. The callback hides the loading indicator before
        // handling any outcome; a reply that comes after the user has left this step is dropped.
        BankApi.getRemainingLimits(getContext(), "bill", AppHelper.prepareAccountNumber(getContext(), this.getArguments().getString("p1")), "", (limits, errorInfo) -> {
            hideLoading();
            if (getView() == null) return;
            if (errorInfo.hasException()) {
                ProgressHelper.showMessage(getContext(), errorInfo.getErrorMessage());
            } else if (limits.getResult().isUnlimited()) {
                this.monthlyLimitText.setVisibility(View.GONE);
                this.dailyLimitText.setVisibility(View.GONE);
            } else {
                this.monthlyLimitText.setVisibility(View.VISIBLE);
                this.dailyLimitText.setVisibility(View.VISIBLE);
                String monthly = String.format(AppHelper.getLocalizedString(getContext(), "remaining_monthly_limits"),
                        AppHelper.localizeNumbers(getContext(), AppHelper.formatAmount(limits.getResult().getMonthlyLimit()))) + " "
                        + getString(R.string.rial);
                this.monthlyLimitText.setText(monthly);
                String daily = String.format(AppHelper.getLocalizedString(getContext(), "remaining_daily_limits"),
                        AppHelper.localizeNumbers(getContext(), AppHelper.formatAmount(limits.getResult().getDailyLimit()))) + " "
                        + getString(R.string.rial);
                this.dailyLimitText.setText(daily);
            }
        });
        // Validation starts only if the amount text is not "0". Any exception from the check or
        // from validateBill opens AuthenticationActivity_ and finishes the current activity.
        try {
            if (isAmountValid()) {
                FragmentActivity fragmentActivity = getActivity();
                if (fragmentActivity instanceof BillPaymentActivity) {
                    ((BillPaymentActivity) fragmentActivity).validateBill(AppHelper.normalizeDigits(getContext(), this.billText.getText().toString()), AppHelper.normalizeDigits(getContext(), this.getArguments().getString("p3")), new BillValidateCallback(this));
                }
            }
        } catch (Exception e2) {
            startActivity(new Intent(getContext(), AuthenticationActivity_.class));
            getActivity().finish();
        }
    }
}
