/*
 * Final step of receiving a digital cheque. On view creation it binds the layout's views into the
 * inherited fields and asks the server about the cheque whose sayyadId the host activity holds;
 * ChequeDetailsFragment then shows the answer. The confirm button first checks that a
 * payment-certificate choice was made. It then rewrites a slash-separated due date, encrypts the
 * host's second code and posts an accept request whose answer goes to onAcceptResult. The reject
 * button only closes the activity. View binding uses the AndroidAnnotations notifier: onCreate
 * registers this fragment, and onViewCreated fires onViewChanged.
 */
package app.cheque.receive;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import app.common.ProgressHelper;
import app.common.net.BankApi;
import app.common.net.ServerCallTask;
import app.prefs.Prefs;
import security.crypto.CryptoUtils;
import app.util.AppHelper;

import ir.lorvilor.www.meb_bank.R;
import ir.lorvilor.www.meb_bank.model.input.InpChqAcceptOtherBanks;
import ir.lorvilor.www.meb_bank.model.output.OutChqAcceptOtherBanks;
import ir.lorvilor.www.meb_bank.model.output.inner.OutChqConfirmInquiryInner;
import ir.lorvilor.www.meb_bank.networking.ICallBack;

import java.util.HashMap;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

import app.common.JalaliDate;

public final class ChequeAcceptFragment extends ChequeDetailsFragment implements HasViews, OnViewChangedListener {
    /**
     * Notifier owned by this fragment. onCreate registers the fragment on it, and onViewCreated
     * fires it, which calls onViewChanged.
     */
    public final OnViewChangedNotifier binder;
    /**
     * Inflated root view searched by internalFindViewById. It is null before onCreateView and
     * after onDestroyView, and lookups then return null.
     */
    public View rootView31;

    public ChequeAcceptFragment() {
        super();
        this.binder = new OnViewChangedNotifier();
        new HashMap<>();
    }

    /**
     * Runs from onViewCreated through the notifier, so every lookup searches the freshly inflated
     * layout. An id absent from that layout leaves its field null.
     */
    @Override
    public void onViewChanged(final HasViews bv) {
        this.accountSayadIdText = bv.internalFindViewById(R.id.txtSayadId);
        this.seriesSerialText = bv.internalFindViewById(R.id.txtSeriesSerial);
        this.amountText = bv.internalFindViewById(R.id.txtAmount);
        this.dateText = bv.internalFindViewById(R.id.txtDate);
        this.bankNameText = bv.internalFindViewById(R.id.txtBankName);
        this.descText = bv.internalFindViewById(R.id.txtDesc);
        this.inOrderText = bv.internalFindViewById(R.id.txtInOrder);
        this.accountNumberText = bv.internalFindViewById(R.id.account_number);
        this.paymentCertText = bv.internalFindViewById(R.id.txtInfoPaymentCertificate);
        this.radioGroup = bv.internalFindViewById(R.id.radio_group);
        this.issuedRadio = bv.internalFindViewById(R.id.radio_issued);
        this.notIssuedRadio = bv.internalFindViewById(R.id.radio_not_issued);

        View rejectButton = bv.internalFindViewById(R.id.reject);
        View confirmButton = bv.internalFindViewById(R.id.confirm);
        // Both buttons are null-checked because internalFindViewById returns null for an id that
        // is not in the layout.
        if(rejectButton != null){
            rejectButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Rejecting sends no request; it only closes the activity.
                    host.finish();
                }
            });

        }
        if(confirmButton != null){
            confirmButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // getCheckedRadioButtonId returns -1 when no option is selected, so nothing is
                    // sent until the user picks issued or not issued.
                    if(radioGroup.getCheckedRadioButtonId() == -1){
                        Toast.makeText(getContext(), AppHelper.getLocalizedString(getContext(), "error_validate_radio_group_selection"), Toast.LENGTH_LONG).show();
                    }else {
                        ProgressHelper.show(getContext());
                        InpChqAcceptOtherBanks input = new InpChqAcceptOtherBanks();
                        // The flag is true only when the issued option is checked; the not-issued
                        // option sends false.
                        input.setNoPayCert(issuedRadio.isChecked());
                        input.setAccountNo(host.accountNo);
                        OutChqConfirmInquiryInner[] chequesList = new OutChqConfirmInquiryInner[1];
                        // The array holds the same object the inquiry stored in inner, so the date
                        // rewrite below also changes inner. A second tap therefore finds dashes
                        // and skips conversion. inner must already have been set by
                        // onInquiryResult.
                        chequesList[0] = ChequeAcceptFragment.this.inner;

                        // A slash-separated due date is converted to the year-month-day form
                        if(chequesList[0].getDueDate().contains("/")){

                            // Expects at least three numeric parts in year/month/day order. Fewer
                            // parts throw ArrayIndexOutOfBoundsException, and a non-numeric part
                            // throws NumberFormatException, both on the UI thread.
                            String[] splitDueDate = chequesList[0].getDueDate().split("/");
                            int year = Integer.parseInt(splitDueDate[0]);
                            int month = Integer.parseInt(splitDueDate[1]);
                            int day = Integer.parseInt(splitDueDate[2]);
                            JalaliDate jalaliDate = new JalaliDate();
                            jalaliDate.setJalaliYear(year);
                            jalaliDate.setJalaliMonth(month);
                            jalaliDate.setJalaliDay(day);

                            String monthString, dayString;

                            // The Gregorian fields are read after the Jalali parts are set. Month
                            // and day are zero-padded to two digits, so month 3 and day 9 give a
                            // string ending in -03-09, while 11 and 25 stay as they are.
                            if(jalaliDate.gregorianMonth < 10){
                                monthString = "0" + jalaliDate.gregorianMonth;
                            }else{
                                monthString= ""+jalaliDate.gregorianMonth;
                            }

                            if(jalaliDate.gregorianDay < 10){
                                dayString = "0" + jalaliDate.gregorianDay;
                            }else {
                                dayString=  ""+jalaliDate.gregorianDay;
                            }
                            String dateString = jalaliDate.gregorianYear +
                                    "-" + monthString +
                                    "-" + dayString;
                            chequesList[0].setDueDate(dateString);
                        }
                        input.setInquiryInner(chequesList);
                        Context context = getContext();
                        String secondCode = ChequeAcceptFragment.this.host.secondCode;
                        ICallBack<OutChqAcceptOtherBanks> callback = ChequeAcceptFragment.this::onAcceptResult;
                        // The second code comes from the host activity and is encrypted with
                        // CryptoUtils before it goes into the request.
                        input.setPass(CryptoUtils.encrypt(context, secondCode));
                        // The task posts the input to the midevexDeposit service and parses the
                        // answer as OutChqAcceptOtherBanks. It hands that answer to
                        // onAcceptResult, which also closes the progress shown above.
                        AsyncTask task = new ServerCallTask<>(context,
                                OutChqAcceptOtherBanks.class, InpChqAcceptOtherBanks.class, "midevexDeposit",
                                callback, true);
                        // THREAD_POOL_EXECUTOR lets this request run alongside other AsyncTasks
                        // instead of waiting behind them on the default serial executor.
                        task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, input);

                    }

                }
            });

        }

        // host is assigned after the listeners are attached but before any click can run them. The
        // click handlers and the inherited result callbacks all read it.
        host = (ReceiveChequeActivity) getActivity();
        // The inquiry is sent only when the activity is attached and a sayyadId was chosen
        // earlier. Otherwise the fields stay empty and inner stays unset.
        if(host != null && host.sayyadId != null){
            ProgressHelper.show(getContext());
            BankApi.getChqConfirmInquiry(getActivity(), host.sayyadId, this::onInquiryResult);
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        // This fragment's notifier is made current only while registering and running
        // super.onCreate. Registration therefore lands on this fragment's notifier, and whichever
        // notifier was current before is restored afterwards.
        OnViewChangedNotifier binder = this.binder;
        OnViewChangedNotifier previousBinder = OnViewChangedNotifier.replaceNotifier(null);
        OnViewChangedNotifier.replaceNotifier(binder);
        this.helper = new Prefs(getActivity());
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        super.onCreate(bundle);
        OnViewChangedNotifier.replaceNotifier(previousBinder);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.rootView31 = null;
        if (this.rootView31 == null) {
            // Inflated with attachToRoot false because the fragment manager attaches the returned
            // view to the container itself.
            this.rootView31 = inflater.inflate(R.layout.fragment_digital_chq_recive_final, container, false);
        }
        return this.rootView31;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing the view references lets the destroyed hierarchy be released and makes later
        // lookups return null.
        this.rootView31 = null;
        this.accountSayadIdText = null;
        this.seriesSerialText = null;
        this.amountText = null;
        this.dateText = null;
        this.bankNameText = null;
        this.descText = null;
        this.inOrderText = null;
        this.accountNumberText = null;
        this.paymentCertText = null;
        this.radioGroup = null;
        this.issuedRadio = null;
        this.notIssuedRadio = null;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // Fires onViewChanged with this fragment as the view source, after onCreateView has set
        // rootView31.
        this.binder.notifyViewChanged(this);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        View view = this.rootView31;
        return view == null ? null : view.findViewById(id);
    }
}
