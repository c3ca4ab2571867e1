/*
 * Drives the cheque series step: it shows the account's cheque book ranges, lets the user pick a
 * cheque number, and runs the inquiry for that number. onSeriesLoaded clears container and calls
 * showSeries, which adds one tappable row per range. Tapping a row opens a SerialNumberDialog,
 * whose chosen index passes through onSeriesDetailSelected into requestInquiry. onInquiryLoaded
 * stores the returned sayadId on the ChqInquiryActivity and moves it to page 2. Both callbacks
 * dismiss the progress indicator first, and on error they show a connection alert whose callback
 * finishes the activity.
 */
package i.b.a.e.i.t9.l.chqinquiry;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import app.common.AlertTemplate;
import app.common.ErrorInfo;
import app.common.ProgressHelper;
import app.common.SerialNumberDialog;
import app.common.net.BankApi;
import app.transfer.ui.BaseFragment;

import ir.lorvilor.www.fontcontrol.SpTextView;
import ir.lorvilor.www.meb_bank.model.output.OutChqBookDtls;
import ir.lorvilor.www.meb_bank.model.output.OutChqInquiry;
import ir.lorvilor.www.meb_bank.model.output.inner.OutChqBookDtlsInner;

import java.util.ArrayList;
import java.util.Arrays;

import app.util.AppHelper;

public class ChqBaseFragment extends BaseFragment {

    public LinearLayout container;
    public ChqInquiryActivity activity;

    /**
     * The message and info are ignored and the activity is only finished; this serves as the alert
     * callback when the inquiry fails.
     */
    public static void finishActivity(ChqInquiryActivity activity, String message, ErrorInfo info) {
        activity.finish();
    }

    public final void requestInquiry(String selectedAccountNo, String series, String serial) {
        if (getActivity() != null) {
            ProgressHelper.show(getContext());
        }

        // The inquiry result comes back to onInquiryLoaded.
        BankApi.getChqInquiry(getActivity(), selectedAccountNo, series, serial, this::onInquiryLoaded);
    }

    public void onSeriesLoaded(OutChqBookDtls outChqBookDtls, ErrorInfo info) {
        ProgressHelper.dismiss();
        if (info.hasException()) {
            ProgressHelper.onError();
            AlertTemplate.showConnectionError(requireContext(),
                    (message, result) -> requireActivity().finish(),
                    info.getErrorMessage());
        } else {
            // Old rows are removed before the ranges are added, so loading again does not
            // duplicate them.
            if (container != null) {
                container.removeAllViews();
            }
            showSeries(outChqBookDtls);
        }
    }

    public void onInquiryLoaded(OutChqInquiry chqInquiry, ErrorInfo info) {
        ProgressHelper.dismiss();
        // The activity is captured before the error check, so the alert callback can finish it
        // later; requireActivity throws if the fragment is already detached.
        ChqInquiryActivity mainActivity = (ChqInquiryActivity) requireActivity();
        if (info.hasException()) {
            ProgressHelper.onError();
            AlertTemplate.showConnectionError(getContext(),
                    (message, result) -> finishActivity(mainActivity, message, result),
                    info.getErrorMessage());
        } else {
            // The issuer page reads activity.sayadId when its view is built, so the value must be
            // set before goToPage(2).
            mainActivity.sayadId = chqInquiry.getResult().getSAYADID();
            mainActivity.goToPage(2);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(ir.lorvilor.www.meb_bank.R.layout.fragment_cheque_frg, container, false);
        return rootView;
    }

    public void onSeriesDetailSelected(OutChqBookDtlsInner outChqBookDtlsInner, int index) {
        // The serial sent is the chosen detail's number as a string, together with the book's
        // series and the account picked on page 0. For example, index 0 with a first detail
        // numbered 123 sends "123".
        requestInquiry(((ChqInquiryActivity) getActivity()).selectedAccountNo, outChqBookDtlsInner.getSeries(), String.valueOf(outChqBookDtlsInner.getDetails()[index].getNo()));
    }

    public final void showSeries(OutChqBookDtls chqBookDtls) {
        // Each range becomes one row showing its from and to numbers with localized digits.
        for (final OutChqBookDtlsInner result : chqBookDtls.getResult()) {
            ViewGroup container = this.container;

            if (getActivity() != null) {
                View buttonView = getActivity().getLayoutInflater().inflate(ir.lorvilor.www.meb_bank.R.layout.layout_cheque_series, null);

                SpTextView txtFromTo = buttonView.findViewById(ir.lorvilor.www.meb_bank.R.id.from_to);
                txtFromTo.setText(AppHelper.localizeNumbers(getContext(), result.getFrom() + "  -  " + result.getTo()));

                // Rows are appended at the end, so they keep the order of the result array.
                container.addView(buttonView, container.getChildCount());
                // The lambda captures this row's range, so each row opens the dialog for its own
                // range.
                buttonView.setOnClickListener(v -> showSeriesDialog(result));
            }
        }
    }

    public void showSeriesDialog(OutChqBookDtlsInner bookDtlsInner) {
        // A null range, or a range without details, opens no dialog.
        if (bookDtlsInner != null && bookDtlsInner.getDetails().length > 0) {
            Dialog dialog = new SerialNumberDialog(requireContext(), bookDtlsInner.getSeries(),
                    new ArrayList<>(Arrays.asList(bookDtlsInner.getDetails())),
                    index -> onSeriesDetailSelected(bookDtlsInner, index));
            // The animation style is set on the dialog's window before it is shown.
            dialog.getWindow().getAttributes().windowAnimations = ir.lorvilor.www.meb_bank.R.style.DialogAnimation;
            dialog.show();
        }
    }
}
