/*
 * Runs the cheque-series step of cheque submission: it loads the account's cheque books on resume,
 * lists each book's range, and lets the user pick a serial from a dialog, which starts a chain of
 * server checks. The chain runs inquiry, then issuer inquiry, then, only inside
 * ChequeSubmitActivity, a check whether the cheque was already sent for Hamoon. It ends either in
 * a dialog or in handing the result to the host and moving to step 2. Every callback shares
 * requestToken and busy: each inquiry takes a fresh token, and a pause or a lost screen bumps it
 * so older responses are dropped.
 */
package app.cheque.submit2;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.AsyncTask;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import app.cheque.submit.ChequeSubmitActivity;
import app.cheque.submit.ChequeSubmitView;
import app.common.AlertDialogs;
import app.common.AlertTemplate;
import app.common.HamoonStatus;
import app.common.ProgressHelper;
import app.common.SerialNumberDialog;
import app.common.net.BankApi;
import app.common.net.ServerCallTask;
import app.transfer.ui.BaseFragment;

import ir.lorvilor.www.fontcontrol.SpTextView;
import ir.lorvilor.www.meb_bank.R;
import ir.lorvilor.www.meb_bank.model.input.InpChqInquirySayad;
import ir.lorvilor.www.meb_bank.model.output.OutChqBookDtls;
import ir.lorvilor.www.meb_bank.model.output.OutChqInquiryInner;
import ir.lorvilor.www.meb_bank.model.output.OutIsSentForHamoon;
import ir.lorvilor.www.meb_bank.model.output.inner.OutChqBookDtlsInner;
import ir.lorvilor.www.meb_bank.networking.ICallBack;
import ir.lorvilor.www.meb_bank.ui.NotificationActivity_;

import java.util.ArrayList;
import java.util.Arrays;

import app.util.AppHelper;

public class ChqSubmitBaseFragment extends BaseFragment {

    /**
     * Filled with one row per cheque book; a subclass binds it after its view is created.
     */
    public LinearLayout seriesContainer;

    /**
     * The hosting activity as ChequeSubmitView, set in onResume; the inquiry methods use it to
     * pass results on and change steps.
     */
    public ChequeSubmitView host;
    /**
     * Incremented both to start an inquiry and to cancel one; a callback only acts when the token
     * it captured still equals this value.
     */
    public long requestToken;
    /**
     * Set when an inquiry starts; while it is true, tapping a series or picking a serial does
     * nothing.
     */
    public boolean busy;

    // A response is only handled while its token is the latest one and the fragment can still show it.
    public final boolean isRequestCurrent(long token) {
        // Example: inquireCheque takes token 5, onPause raises the counter to 6, so the late
        // response carrying 5 is ignored here.
        if (token != requestToken) {
            return false;
        }

        boolean current = isAdded()
                && isResumed()
                && getActivity() != null
                && !getActivity().isFinishing()
                && !getFragmentManager().isStateSaved();

        // Bumping the token here also invalidates every other callback waiting on the same
        // inquiry, and clearing busy and hiding progress keeps the screen from staying locked.
        if (!current) {
            requestToken++;
            busy = false;
            ProgressHelper.hide();
        }

        return current;
    }

    public final void checkSentForHamoon(OutChqInquiryInner inquiryResult, long token) {
        Context context = requireContext();
        String sayadId = inquiryResult.getSAYADID();
        ICallBack<OutIsSentForHamoon> callBack = (hamoon, error) -> {
            // Stale responses are dropped before progress is touched, since the cancel that made
            // them stale already hid it.
            if (!isRequestCurrent(token)) return;
            ProgressHelper.hide();

            // A failed Hamoon check does not block submission; the inquiry result is shown as if
            // nothing were pending.
            if (error.hasException()) {
                showInquiryResult(inquiryResult);
                return;
            }

            HamoonStatus status = HamoonStatus.fromResult(hamoon);
            switch (status) {
                case NOT_IN_PROGRESS -> showInquiryResult(inquiryResult);
                case ALREADY_IN_PROGRESS -> showHamoonRetry(inquiryResult, token);
                case CONFIRMED_BY_HAMOON -> showHamoonConfirmed(token);
                // Any other status ends the inquiry: the token bump stops later callbacks and busy
                // is cleared before the generic error dialog.
                default -> {
                    requestToken++;
                    busy = false;
                    AlertTemplate.showErrorDialog(requireContext(), null);
                }
            }
        };
        InpChqInquirySayad input = new InpChqInquirySayad();
        // The id is converted to English digits before sending, as the other requests in this flow
        // also do.
        input.setSayadId(AppHelper.toEnglishDigits(context, sayadId));
        AsyncTask task = new ServerCallTask<>(context, OutIsSentForHamoon.class, InpChqInquirySayad.class,
                "isSentForHamoon", callBack, true);
        InpChqInquirySayad[] inputs = {input};
        // Runs on the shared thread pool, so it does not queue behind other tasks on AsyncTask's
        // serial executor.
        task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, inputs);
    }

    public final void checkChequeStatus(OutChqInquiryInner inquiryResult, long token) {
        BankApi.getChqIssuerInquiry(requireContext(), inquiryResult.getSAYADID(), (issuerInquiry, error) -> {
            if (!isRequestCurrent(token)) return;
            // An error from the issuer inquiry is the path that continues submission; outside
            // ChequeSubmitActivity the Hamoon check is skipped and the result is shown directly.
            if (error.hasException()) {
                if (getActivity() instanceof ChequeSubmitActivity) {
                    checkSentForHamoon(inquiryResult, token);
                } else {
                    ProgressHelper.hide();
                    showInquiryResult(inquiryResult);
                }
            } else {
                // A normal issuer-inquiry response ends the flow with the invalid-cheque message.
                busy = false;
                ProgressHelper.hide();
                AlertTemplate.showConnectionError(requireContext(), (msg, e) -> {
                }, AppHelper.getLocalizedString(requireContext(), "msg_chq_invalid"));
            }
        });
    }

    public final void showInquiryResult(OutChqInquiryInner inquiryResult) {
        // Bumping first makes any callback still holding this inquiry's token stale once the step
        // changes.
        requestToken++;
        host.setInquiryResult(inquiryResult);
        host.goToStep(2);
    }

    public final void inquireCheque(String fromAcc, String series, String no) {
        // Setting busy before the request blocks further series taps and serial picks until the
        // flow ends.
        busy = true;
        // Pre-increment gives this inquiry a token no earlier request holds; the same token is
        // passed down the whole chain.
        long token = ++requestToken;
        if (getActivity() != null) {
            ProgressHelper.show(getContext());
        }
        BankApi.getChqInquiry(getActivity(), fromAcc, series, no, (inquiry, error) -> {
            if (!isRequestCurrent(token)) return;
            if (error.hasException()) {
                busy = false;
                ProgressHelper.hide();
                // On failure, closing the connection-error dialog also closes the host.
                AlertTemplate.showConnectionError(getContext(), (msg, e) -> {
                    host.close();
                }, error.getErrorMessage());
            } else {
                OutChqInquiryInner inquiryResult = inquiry.getResult();
                checkChequeStatus(inquiryResult, token);
            }
        });
    }

    public final void showChequeBooks(OutChqBookDtls bookDetails) {
        // Rows are appended in response order, each showing its from and to numbers with localized
        // digits; a null activity skips the row.
        for (OutChqBookDtlsInner item : bookDetails.getResult()) {
            ViewGroup vg = seriesContainer;
            if (getActivity() == null) {
                continue;
            }
            LayoutInflater inflater = getActivity().getLayoutInflater();
            View view = inflater.inflate(R.layout.layout_cheque_series, null);
            SpTextView comment = view.findViewById(R.id.from_to);
            comment.setText(AppHelper.localizeNumbers(getContext(), item.getFrom() + "  -  " + item.getTo()));
            int idx = vg.getChildCount();
            vg.addView(view, idx);
            // The click handler keeps its own item, so each row opens the serials of its own
            // series.
            view.setOnClickListener(v -> {
                showSeriesDetails(item);
            });
        }
    }

    public void showSeriesDetails(OutChqBookDtlsInner series) {
        if (busy) return;
        // A missing series, or one with no serial numbers, opens no dialog.
        if (series == null || series.getDetails().length <= 0) {
            return;
        }

        Dialog dialog = new SerialNumberDialog(requireContext(), series.getSeries(), new ArrayList<>(Arrays.asList(series.getDetails())),
                index -> {
                    // busy and the resumed state are checked again at pick time, since either may
                    // have changed while the dialog was open.
                    if (busy || !isResumed()) return;
                    ChequeSubmitView host = (ChequeSubmitView) getActivity();
                    // index points into the same details array the dialog was built from. The
                    // serial and series go to the host as shown and to the submit input with
                    // English digits; serial 12, for example, becomes the string "12".
                    String serialNo = "" + series.getDetails()[index].getNo();
                    host.setSerialNo(serialNo);
                    host.setSeriesNo(series.getSeries());
                    host.getSubmitInput().setSerialNo(AppHelper.toEnglishDigits(getContext(), serialNo));
                    host.getSubmitInput().setSeriesNo(AppHelper.toEnglishDigits(getContext(), series.getSeries()));
                    inquireCheque(host.getFromAccount(), series.getSeries(), serialNo);
                });

        dialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
        dialog.show();
    }

    public final void showHamoonConfirmed(long token) {
        new AlertDialogs().showTypedDialog(requireContext(),
                2,
                AppHelper.getLocalizedString(requireContext(), "understand"),
                AppHelper.getLocalizedString(requireContext(), "cheque_hamoon_confirmed_title"),
                AppHelper.getLocalizedString(requireContext(), "cheque_hamoon_confirmed_message"),
                (msgResult, e) -> {
                    // The token is checked even on this final dialog, so a confirmation after a
                    // pause does nothing.
                    if (!isRequestCurrent(token)) return;
                    requestToken++;
                    busy = false;
                    Activity activity = requireActivity();
                    // Opens the notification screen through startActivityClearTop with the
                    // "messages" key, then finishes this activity.
                    AppHelper.startActivityClearTop(activity, "messages", NotificationActivity_.class);
                    activity.finish();
                });
    }

    @Override
    public void onResume() {
        super.onResume();

        // The host must implement ChequeSubmitView; the cast is repeated on each resume, so a
        // recreated activity is picked up.
        host = (ChequeSubmitView) getActivity();

        String fromAcc = host.getFromAccount();
        if (getActivity() != null) {
            ProgressHelper.show(getContext());
        }
        // Flag 2 is sent inside ChequeSubmitActivity and 1 in any other host.
        int typeFlag = getActivity() instanceof ChequeSubmitActivity ? 2 : 1;
        // This response is not token-checked. It is applied whenever it arrives while the fragment
        // is added and its view exists.
        BankApi.getChqBookDtls(getActivity(), fromAcc, typeFlag, (bookDetails, error) -> {
            // Progress is hidden before the liveness check, so it is hidden even when the fragment
            // has gone.
            ProgressHelper.hide();
            if (!isAdded() || getView() == null) return;
            if (error.hasException()) {
                ProgressHelper.dismiss();
                AlertTemplate.showConnectionError(requireContext(), (msg, e) -> {
                    // A failed book load finishes the main activity once the error dialog closes.
                    getMainActivity().finish();
                }, error.getErrorMessage());
            } else {
                // Clearing first keeps repeated resumes from listing the same books twice.
                if (seriesContainer != null) {
                    seriesContainer.removeAllViews();
                }
                showChequeBooks(bookDetails);
            }
        });
    }

    public final void showHamoonRetry(OutChqInquiryInner inquiryResult, long token) {
        AlertDialogs.showCustomDialog(requireContext(),
                AppHelper.getLocalizedString(requireContext(), "cheque_hamoon_retry_confirm"),
                AppHelper.getLocalizedString(requireContext(), "no"),
                AppHelper.getLocalizedString(requireContext(), "cheque_hamoon_retry_title"),
                AppHelper.getLocalizedString(requireContext(), "cheque_hamoon_retry_message"),
                (msg, e) -> {
                    if (!isRequestCurrent(token)) return;
                    // Only the "ok" answer proceeds; any other answer cancels the inquiry and
                    // unlocks the screen.
                    if ("ok".equals(msg)) {
                        showInquiryResult(inquiryResult);
                    } else {
                        requestToken++;
                        busy = false;
                    }
                });
    }

    @Override
    public void onPause() {
        // Bumping the token drops every response still in flight for the current inquiry, and
        // clearing busy lets the user start again after resume.
        requestToken++;
        busy = false;
        super.onPause();
    }
}
