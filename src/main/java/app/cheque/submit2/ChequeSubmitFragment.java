/*
 * Binds the cheque form screen, prefills it from the hosting activity's cheque data, validates it
 * on Next and then hands off to buildChequeData. onCreate registers the fragment with its own
 * view-change notifier, and onCreateView inflates the layout. onViewCreated then fires
 * onViewChanged, which looks up widgets through internalFindViewById, wires the date and Next
 * listeners, fills the fields, inserts the behalf row and requests the reason codes. Callback
 * objects receive this fragment and write back into shared fields such as dueDateValue, reasonList
 * and reasonId.
 */
package app.cheque.submit2;

import android.app.DatePickerDialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.fragment.app.FragmentManager;

import app.util.AppHelper;
import app.common.ProgressHelper;
import app.common.net.BankApi;
import app.prefs.Prefs;
import app.cheque.submit.ChequeSubmitView;

import app.datepicker.ui.dialog.DatePickerFragment;

import ir.lorvilor.www.fontcontrol.SpEditText;
import ir.lorvilor.www.fontcontrol.SpEditTextNumber;
import ir.lorvilor.www.fontcontrol.SpEditTextNumberPure;
import ir.lorvilor.www.fontcontrol.SpTextView;
import ir.lorvilor.www.meb_bank.R;

import java.util.Calendar;
import java.util.HashMap;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

import app.common.JalaliDate;

public final class ChequeSubmitFragment extends ChequeFormBase implements HasViews, OnViewChangedListener {

    public View contentView;
    public final OnViewChangedNotifier binder = new OnViewChangedNotifier();

    public ChequeSubmitFragment() {
        new HashMap<>();
    }

    @Override
    public void onViewChanged(HasViews binder) {

        // Each lookup returns null when contentView is absent. Only dueDateText and nextBtn are
        // null-checked before use; later lines dereference the other widgets directly.
        final LinearLayout view = (LinearLayout) binder.internalFindViewById(R.id.content);
        amountInput = (SpEditTextNumber) binder.internalFindViewById(R.id.edtAmount);
        descInput = (SpEditText) binder.internalFindViewById(R.id.edtDesc);
        ibanContainer = (LinearLayout) binder.internalFindViewById(R.id.chequeIbanInput);
        ibanInput = (SpEditTextNumberPure) binder.internalFindViewById(R.id.edtIBan);
        dueDateText = (SpTextView) binder.internalFindViewById(R.id.dueDate);
        amountTitle = (SpTextView) binder.internalFindViewById(R.id.edtAmountT);
        dueDateTitle = (SpTextView) binder.internalFindViewById(R.id.dueDateT);
        descTitle = (SpTextView) binder.internalFindViewById(R.id.edtDescT);
        behalfContainer = (LinearLayout) binder.internalFindViewById(R.id.ll_behalf);
        View nextBtn = binder.internalFindViewById(R.id.next);

        if (this.dueDateText != null) {

            this.dueDateText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Left-to-right layouts get the platform Gregorian dialog, seeded from
                    // calendar. Every other direction uses the Jalali picker fragment.
                    if (AppHelper.getDirection().equals("ltr")) {
                        new DatePickerDialog(getContext(), dateSetListener, calendar
                                .get(Calendar.YEAR), calendar.get(Calendar.MONTH),
                                calendar.get(Calendar.DAY_OF_MONTH)).show();
                    } else {
                        JalaliDate pCal = new JalaliDate();

                        // Starts at today's Jalali date, and a stored dueDateValue overrides it,
                        // so an eight-character YYYYMMDD becomes YYYY/MM/DD.
                        String setDate =  pCal.year + "/" + pCal.month + "/" + pCal.day;
                        if (!dueDateValue.isEmpty()) {
                            setDate = new StringBuilder().append(dueDateValue, 0, 4).append("/")
                                    .append(dueDateValue, 4, 6).append("/").append(dueDateValue.substring(6)).toString();
                        }
                        FragmentManager fm = ChequeSubmitFragment.this.getActivity().getSupportFragmentManager();
                        // Also passes today's date and the years pCal.year - 50 and pCal.year +
                        // 100. DueDateTextListener is assigned as callBack right after show.
                        DatePickerFragment datePickerFragment = new DatePickerFragment(setDate, pCal.year + "/" + pCal.month + "/" + pCal.day, pCal.year - 50, pCal.year + 100);
                        datePickerFragment.show(fm, "fragDateTime");
                        datePickerFragment.callBack = new DueDateTextListener(ChequeSubmitFragment.this);

                    }
                }
            });
        }

        if (nextBtn != null) {
            nextBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The checks run in order and stop at the first failure, so only one toast
                    // shows per tap.
                    int isValid = 1;

                    if (amountInput.getValue() == 0) {
                        Toast.makeText(getContext(), AppHelper.getLocalizedString(getContext(), "enter_chqAmount"), Toast.LENGTH_LONG).show();
                        isValid = 0;
                    } else if (dueDateValue.equals("")) {
                        Toast.makeText(getContext(), AppHelper.getLocalizedString(getContext(), "enter_dueDate"), Toast.LENGTH_LONG).show();
                        isValid = 0;
                    } else if (descInput.getText().toString().equals("")) {
                        Toast.makeText(getContext(), AppHelper.getLocalizedString(getContext(), "enter_chq_desc"), Toast.LENGTH_LONG).show();
                        isValid = 0;
                    } else if(behalfText.getText().toString().equals("")){
                        Toast.makeText(getContext(), AppHelper.getLocalizedString(getContext(), "behalf_error"), Toast.LENGTH_LONG).show();
                        isValid = 0;
                    } else if (!chequeData.isIbanHidden() && !ibanInput.getValueString().equals("") && ibanInput.getValueString().length() < 24) {
                        Toast.makeText(getContext(), AppHelper.getLocalizedString(getContext(), "invalid_chq_iban"), Toast.LENGTH_LONG).show();
                        isValid = 0;
                    }
                    if (isValid==1) {

                        // A 24-character IBAN is checked remotely with the IR prefix added, which
                        // gives 26 characters, and the progress indicator stays up until
                        // InvalidIbanCallBack handles the reply. Any other case, including an
                        // empty or hidden IBAN, builds the cheque data immediately.
                        if (!chequeData.isIbanHidden() && !ibanInput.getValueString().equals("") && ibanInput.getValueString().length() == 24) {

                            String iban = ibanInput.getValueString();

                            ProgressHelper.show(getActivity());
                            BankApi.doValidate(getContext(),
                                    AppHelper.toEnglishDigits(getContext(), "IR" + iban),
                                    new InvalidIbanCallBack(ChequeSubmitFragment.this));
                        } else {

                            buildChequeData();
                        }

                    }
                }
            });
        }
        // The hosting activity must implement ChequeSubmitView or this cast throws. It is set
        // before the prefill below, which reads from it, and before either listener can fire.
        this.chequeData = (ChequeSubmitView) getActivity();

        String str = "";

        // A zero amount leaves the field empty instead of showing 0; otherwise the amount is
        // decimal-formatted and shown in localized digits.
        amountInput.setText(AppHelper.localizeNumbers(getContext(), chequeData.getChequeInfo().getAmount() != 0 ? AppHelper.localizeNumbers(getContext(), AppHelper.formatDecimal(chequeData.getChequeInfo().getAmount())) : str));
        descInput.setText(chequeData.getChequeInfo().getDescription() != null ? chequeData.getChequeInfo().getDescription() : str);

        ibanContainer.setVisibility(chequeData.isIbanHidden() ? View.GONE : View.VISIBLE);
        ibanInput.setHint(AppHelper.getLocalizedString(getContext(), "enter"));
        ibanInput.setText(AppHelper.localizeNumbers(getContext(), chequeData.getChequeInfo().getToIban() != null ? chequeData.getChequeInfo().getToIban() : str));
        // A stored due date must have at least six characters; for example, YYYYMMDD displays as
        // YYYY/MM/DD. Without one, both the label and dueDateValue stay empty, which Next treats
        // as missing.
        dueDateText.setText(AppHelper.localizeNumbers(getContext(), chequeData.getDueDate() != null ? chequeData.getDueDate().substring(0, 4) + "/" + chequeData.getDueDate().substring(4, 6) + "/" + chequeData.getDueDate().substring(6) : str));
        this.dueDateValue = chequeData.getDueDate() != null ? chequeData.getDueDate() : str;
        amountTitle.setText(AppHelper.colorSpan(AppHelper.getLocalizedString(getContext(), "cheque_amount"), 1, getContext().getResources().getColor(R.color.quavaria_dialog_color_error)));
        dueDateTitle.setText(AppHelper.colorSpan(AppHelper.getLocalizedString(getContext(), "due_date"), 1, getContext().getResources().getColor(R.color.quavaria_dialog_color_error)));
        descTitle.setText(AppHelper.colorSpan(AppHelper.getLocalizedString(getContext(), "cheque_desc"), 1, getContext().getResources().getColor(R.color.quavaria_dialog_color_error)));

        View viewDialog;
        // Unlike the date picker check, only "rtl" selects the right-to-left layout, and any other
        // direction gets the ltr one.
        if (AppHelper.getDirection().equals("rtl"))
            viewDialog = getActivity().getLayoutInflater().inflate(R.layout.layout_behalf, null);
        else
            viewDialog = getActivity().getLayoutInflater().inflate(R.layout.layout_behalf_ltr, null);




        behalfLayout = (LinearLayout)viewDialog.findViewById(R.id.ll_behalf2);
        behalfText = viewDialog.findViewById(R.id.txtBehalf);
        behalfTitle = viewDialog.findViewById(R.id.txtTitleBehalf);

        behalfTitle.setText(AppHelper.colorSpan(AppHelper.getLocalizedString(getContext(), "behalf"), 1, this.getResources().getColor(R.color.quavaria_dialog_color_error)));

        // The behalf row is inflated without a parent and then added to behalfContainer. Its text
        // view becomes behalfText, which the Next check reads.
        behalfContainer.addView(viewDialog);
        behalfLayout.setOnClickListener(new ReCodeClickListener(this));

        // ReasonCodeCallback hides the progress indicator shown here, and it also fills reasonList
        // and restores a previously chosen reason.
        ProgressHelper.show(getContext());
        BankApi.getTransactionReasonCode(getContext(), "PCH_CHQ_REG", new ReasonCodeCallback(this));



        // Assigned last, but it is only read when the date label is tapped, which cannot happen
        // before this method returns.
        this.dateSetListener = new DueDateSetListener(this);

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // this fragment's injector is made current while the fragment registers for view injection
        final OnViewChangedNotifier tmp = binder;
        // replaceNotifier returns the notifier it displaces. The previous one is saved, and binder
        // is installed so registerOnViewChangedListener attaches this fragment to binder. The
        // saved notifier is put back afterwards.
        final OnViewChangedNotifier current = OnViewChangedNotifier.replaceNotifier(null);
        OnViewChangedNotifier.replaceNotifier(tmp);
        helper = new Prefs(getActivity());
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(current);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout is inflated anew on every call, since contentView is cleared first.
        contentView = null;
        if (contentView == null) {
            contentView = inflater.inflate(R.layout.fragment_chq_submit_3_frg, container, false);
        }
        return contentView;
    }

    @Override
    public void onDestroyView() {
        // Dropping the widget references lets the old view hierarchy be released while the
        // fragment itself is kept.
        super.onDestroyView();
        contentView = null;
        amountInput = null;
        descInput = null;
        ibanContainer = null;
        ibanInput = null;
        dueDateText = null;
        amountTitle = null;
        dueDateTitle = null;
        descTitle = null;
        behalfContainer = null;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // Triggers onViewChanged with this fragment as the HasViews source, so all widget lookups
        // happen after the layout exists.
        binder.notifyViewChanged(this);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        View view = contentView;
        return view == null ? null : view.findViewById(id);
    }
}
