/*
 * Base bill-payment step that asks for the payment ID. submitBillId rejects a blank entry with an
 * alert. Otherwise, when the host is BillPaymentActivity, it stores the ID with localized digits
 * in the activity's thirdParam and shows the step the activity's step factory builds for 3. The
 * view fields are declared here but bound by subclasses.
 */
package app.transfer.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;

import app.common.AlertTemplate;
import app.ui.BillPaymentActivity;
import app.util.AppHelper;

import ir.lorvilor.www.fontcontrol.SpEditTextNumberPure;
import ir.lorvilor.www.fontcontrol.SpTextView;
import ir.lorvilor.www.meb_bank.R;

public class BillIdFragment extends BaseFragment
{
    public SpEditTextNumberPure payIdInput;
    public SpTextView billText, fromText;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        rootView = inflater.inflate(R.layout.fragment_bill_3_frg, container, false);

        return rootView;
    }

    public void submitBillId()
    {
        boolean isPassed = true;

        // Only an empty or all-whitespace entry fails; no format or length check is made here.
        if (payIdInput.getText().toString().trim().equals(""))
        {
            isPassed = false;
            AlertTemplate.showConnectionError(getContext(), null, AppHelper.getLocalizedString(getContext(), "invalid_bill_id"));
        }

        if (isPassed)
        {
            FragmentActivity activity = getActivity();
            // Under any other host activity a valid entry is silently ignored.
            if (activity instanceof BillPaymentActivity)
            {
                BillPaymentActivity billActivity = (BillPaymentActivity) activity;
                // The untrimmed text is stored, so spaces around a non-blank ID pass through to
                // thirdParam.
                String payId = payIdInput.getText().toString();
                billActivity.thirdParam = AppHelper.localizeNumbers(billActivity, payId);
                billActivity.showStep(billActivity.stepFactory.create(3));
            }
        }
    }
}
