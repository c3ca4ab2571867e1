/*
 * Base class for the cheque receive details screen. It holds the views a subclass binds, the host
 * activity and the inquiry result, and it handles both server answers. onInquiryResult takes one
 * of three paths: on error it returns to step 0, for a cheque with media value 1 it shows an error
 * and closes, and otherwise it stores the result and fills the views through bindInquiry.
 * onAcceptResult either reports the error or shows a done dialog whose ChequeAcceptCallback
 * finishes the activity.
 */
package app.cheque.receive;

import android.graphics.Typeface;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.StyleSpan;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import app.common.AlertTemplate;
import app.common.ErrorInfo;
import app.common.ProgressHelper;
import app.transfer.ui.BaseFragment;
import app.util.AppHelper;

import ir.lorvilor.www.fontcontrol.SpTextView;
import ir.lorvilor.www.meb_bank.R;
import ir.lorvilor.www.meb_bank.model.output.OutChqAcceptOtherBanks;
import ir.lorvilor.www.meb_bank.model.output.OutChqConfirmInquiry;
import ir.lorvilor.www.meb_bank.model.output.inner.OutChqConfirmInquiryInner;

public class ChequeDetailsFragment extends BaseFragment {
    public SpTextView accountSayadIdText;
    public SpTextView seriesSerialText;
    public SpTextView amountText;
    public SpTextView dateText;
    public SpTextView bankNameText;
    public SpTextView descText;
    public SpTextView inOrderText;
    public SpTextView accountNumberText;
    public SpTextView paymentCertText;
    public RadioGroup radioGroup;
    public RadioButton issuedRadio;
    public RadioButton notIssuedRadio;
    /**
     * The receiving activity. The subclass sets it before sending any request, and it is read for
     * accountNo, secondCode and navigation.
     */
    public ReceiveChequeActivity host;
    /**
     * The cheque from the last successful inquiry. It is null until then, and the confirm handler
     * later sends it as the accept request's only item.
     */
    public OutChqConfirmInquiryInner inner;

    /**
     * Callback for the accept request; error is assumed non-null. Both progress calls run before
     * either branch, so the spinner closes even when error handling fails.
     */
    public void onAcceptResult(OutChqAcceptOtherBanks output, ErrorInfo error) {
        ProgressHelper.reset();
        ProgressHelper.dismiss();
        if (error.hasException()) {
            try {
                AlertTemplate.handleException(getContext(), error.exception);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            // On success, the activity closes once the dialog invokes its ChequeAcceptCallback.
            AlertTemplate.showTitledDialog(getContext(),
                    AppHelper.getLocalizedString(getContext(), "result"),
                    AppHelper.getLocalizedString(getContext(), "action_done_digital_cheque_receive"),
                    new ChequeAcceptCallback(this));
        }
    }

    /**
     * Callback for the inquiry. When there is no exception, both result and result.getResult() are
     * assumed non-null.
     */
    public void onInquiryResult(OutChqConfirmInquiry result, ErrorInfo error) {
        ProgressHelper.dismiss();
        if (error.hasException()) {
            // On error the progress state is also reset, and the host goes back to step 0.
            ProgressHelper.reset();
            AlertTemplate.handleException(getContext(), error.exception);
            host.goToStep(0);
        } else if (result.getResult().getChequeMedia() == 1) {
            // A media value of 1 is refused with the invalid-electronic-cheque message; closing
            // that dialog finishes the activity, and inner is left unchanged.
            AlertTemplate.showConnectionError(getContext(), (result1, error1) -> host.finish(),
                    AppHelper.getLocalizedString(getContext(), "error_invalid_electronic_cheque"));
        } else {
            // Stored before binding, so the confirm handler later sends this same object.
            inner = result.getResult();
            bindInquiry(result.getResult(), host.accountNo);
        }
    }


    /**
     * Needs every bound view to be non-null, so it must run while the view exists. Each text is a
     * localized label followed by its value, with digits localized.
     */
    public final void bindInquiry(OutChqConfirmInquiryInner inner, String account) {
        accountSayadIdText.setText(AppHelper.getLocalizedString(getContext(), "pck_sayad_id") + AppHelper.localizeNumbers(getContext(), inner.getSayadId()));
        // Series and serial are joined with " / "; the serial number is turned into a string
        // before its digits are localized.
        seriesSerialText.setText(AppHelper.getLocalizedString(getContext(), "pck_series_serial") + AppHelper.localizeNumbers(getContext(), inner.getSeriesNo()) + " / " + AppHelper.localizeNumbers(getContext(), "" + inner.getSerialNo()));
        SpannableStringBuilder builder = new SpannableStringBuilder();
        builder.append(AppHelper.getLocalizedString(getContext(), "pck_amount"));
        // res marks where the label ends, and the bold span runs from there to the end. For
        // example, a 9-character label makes characters 9 onward bold, covering the formatted
        // amount and the currency label.
        int res = builder.length();
        builder.append(AppHelper.localizeNumbers(getContext(), AppHelper.formatDecimal(inner.getAmount().longValue()) + " "));
        builder.append(AppHelper.getLocalizedString(getContext(), "irr"));
        builder.setSpan(new StyleSpan(Typeface.BOLD), res, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        amountText.setText(builder);

        builder = new SpannableStringBuilder();
        builder.append(AppHelper.getLocalizedString(getContext(), "pck_due_date"));
        res = builder.length();
        builder.append(AppHelper.localizeNumbers(getContext(), inner.getDueDate()));
        builder.setSpan(new StyleSpan(Typeface.BOLD), res, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        dateText.setText(builder);

        bankNameText.setText(AppHelper.getLocalizedString(getContext(), "info_bank") + inner.getBankName() +
                "  " + AppHelper.getLocalizedString(getContext(), "info_branch") + AppHelper.localizeNumbers(getContext(), inner.getBranchCode()));
        descText.setText(AppHelper.getLocalizedString(getContext(), "pck_desc") + inner.getDescription());
        inOrderText.setText(AppHelper.getLocalizedString(getContext(), "info_in_order") + inner.getReasonString());

        builder = new SpannableStringBuilder();
        // The account line is the normalized account number, made bold over its whole length.
        builder.append(AppHelper.normalizeIdentifier(getContext(), account));
        builder.setSpan(new StyleSpan(Typeface.BOLD), 0, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        accountNumberText.setText(builder);


        paymentCertText.setText(AppHelper.colorSpan(AppHelper.getLocalizedString(getContext(), "info_payment_certificate"), 1, getContext().getResources().getColor(R.color.quavaria_dialog_color_error)));
        issuedRadio.setText(AppHelper.getLocalizedString(getContext(), "info_issued"));
        notIssuedRadio.setText(AppHelper.getLocalizedString(getContext(), "info_do_not_issued"));
    }

}
