/*
 * Fragment for a transfer's payment-ID step. It inflates fragment_satna_5_frg, fills the
 * payment-ID field from the tran_payId argument and builds a "to name" label whose name part is
 * coloured. A tap on the behalf row opens a BehalfDialog. populatePayId and onClick use the view
 * fields, so those must be bound before they run. The string fields hold transfer details and
 * start empty.
 */
package app.transfer.ui;

import android.app.Dialog;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;

import com.google.android.material.textfield.TextInputLayout;

import app.util.AppHelper;

import app.common.BehalfDialog;

import ir.lorvilor.www.fontcontrol.SpButton;
import ir.lorvilor.www.fontcontrol.SpEditText;
import ir.lorvilor.www.fontcontrol.SpTextView;
import ir.lorvilor.www.meb_bank.R;
import ir.lorvilor.www.meb_bank.model.output.inner.OutTrReCodeInner;

import java.util.ArrayList;

public class PayIdFragment extends BaseFragment implements View.OnClickListener {

    public SpTextView accountLabel;
    public SpEditText accountEditText;
    public TextInputLayout accountInputLayout;
    public SpButton cancelButton, submitButton;
    public LinearLayout payIdLayout;
    public Button payIdButton, behalfButton;
    /**
     * Options for the behalf dialog. When it is null or empty, tapping the behalf row does
     * nothing.
     */
    public ArrayList<OutTrReCodeInner> behalfList;
    public LinearLayout behalfLayout;
    public SpTextView payIdLabel;
    public TextInputLayout payIdInputLayout;
    public SpEditText payIdEditText;
    public SpTextView nameLabel;
    public SpTextView ibanLabel;


    public String accountNo = "";
    public String toName = "";
    public String ibanNo = "";
    public String bankName = "";
    public String payId = "";
    public String description = "";
    public String reference = "";

    /**
     * The text is the localized "to_name" label plus a space, then accountNo plus "/ ", then
     * toName, with only toName coloured. Example: with "To " (3 chars) and "123/ " (5), the span
     * covers index 8 to the end. An empty toName gives a zero-length span.
     */
    public final Spannable buildToNameSpan(String accountNo, String toName, int color) {

        String part1Str = AppHelper.getLocalizedString(getContext(), "to_name") + " ";
        String part2Str = accountNo + "/ ";
        String part3Str = toName;

        String latestText = part1Str + part2Str + part3Str;
        Spannable result = new SpannableString(latestText);
        ForegroundColorSpan span = new ForegroundColorSpan(color);
        // The exclusive-exclusive flag keeps text inserted at either edge of the span uncoloured.
        result.setSpan(span, part1Str.length() + part2Str.length(), latestText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return result;
    }

    /**
     * The payment-ID section and its hint are always shown. With no tran_payId argument the field
     * payId becomes null or empty and the method returns, leaving the field, button and label
     * untouched.
     */
    public final void populatePayId() {

        payIdLayout.setVisibility(View.VISIBLE);
        payIdEditText.setHint(AppHelper.getLocalizedString(getContext(), "payId_hint"));

        payId = getArguments().getString("tran_payId");
        if (payId == null || payId.isEmpty())
            return;

        payIdEditText.setText(payId);
        payIdButton.setVisibility(View.VISIBLE);
        payIdLabel.setVisibility(View.VISIBLE);
    }

    @Override
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {

        rootView = inflater.inflate(R.layout.fragment_satna_5_frg, container, false);
        return rootView;
    }

    @Override
    public void onClick(View view) {
        // Only the behalf row's id is handled. Clicks from any other view are ignored.
        switch (view.getId()) {
            case R.id.ll_behalf2:
                if (behalfList != null && behalfList.size() > 0) {
                    Dialog dialog = new BehalfDialog(getContext(), behalfList, new SpinnerSelectListener(this));
                    // The animation style is set on the window before show so it applies to this
                    // dialog.
                    dialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
                    dialog.show();
                }
                break;
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // Panning moves the window to keep the focused field visible instead of resizing the
        // layout. The mode is set on the activity's window, so it outlasts this fragment.
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
    }

}
