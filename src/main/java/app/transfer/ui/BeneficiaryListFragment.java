/*
 * Lists the saved transfer beneficiaries, with an entry row at the top for typing a new account or
 * IBAN. onResume resets lastBenef after a short delay and calls loadBeneficiaries, which fetches
 * "acct" or "sheba" entries by the activity's transferType and passes them to showBeneficiary to
 * be reordered and drawn as swipeable rows. Typed input reaches submitAccount from either the add
 * button or the keyboard's done key (through onEditorSubmit). submitAccount normalises the input
 * into accountText, and validateAccount checks it and hands it to the activity with
 * setDestAccount. lastBenef, beneficiaries and accountText are state shared across these steps.
 */
package app.transfer.ui;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.daimajia.swipe.SwipeLayout;

import app.util.AppHelper;

import app.common.AlertDialogs;
import app.common.AlertTemplate;
import app.common.CardNumberFormatWatcher;
import app.common.ErrorInfo;
import app.common.net.BankApi;
import app.ui.BaseActivity;
import app.ui.BaseSatnaActivity;

import ir.lorvilor.www.fontcontrol.SpEditText;
import ir.lorvilor.www.fontcontrol.SpTextView;
import ir.lorvilor.www.meb_bank.R;
import ir.lorvilor.www.meb_bank.model.output.OutBenef;
import ir.lorvilor.www.meb_bank.model.output.inner.OutAccountInner;
import ir.lorvilor.www.meb_bank.model.output.inner.OutBenefInner;
import ir.lorvilor.www.meb_bank.networking.ICallBack;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Locale;

public class BeneficiaryListFragment extends BaseFragment {

    public SpTextView titleText;
    public SpTextView accountText;
    public SpEditText accountEdit;
    public LinearLayout beneficiaryContainer;
    /**
     * Last item of the latest response in server order. Null means the next load is treated as the
     * first, so the entry row is inserted. A response whose only item equals it is treated as the
     * end of the list.
     */
    public OutBenefInner lastBenef = null;
    /**
     * The reordered array last drawn. It includes entries whose titles were skipped.
     * validateAccount compares against it to set isSecondary.
     */
    public OutBenefInner[] beneficiaries;
    public RelativeLayout headerLayout;
    public RelativeLayout footerLayout;

    public View.OnClickListener addClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            submitAccount();
        }
    };

    /**
     * One listener is shared by every row's account layout. Each row carries its own data in its
     * tag string.
     */
    public View.OnClickListener benefClickListener = new SuggestionClickListener(this) ;

    /**
     * Reads the entry row's text and ignores input of exactly zero or two characters. Otherwise it
     * normalises the text, shows it in accountText and calls validateAccount, which reads
     * accountText back, so the order matters.
     */
    public final void submitAccount()
    {
        // Read the newly entered account number
        View item = beneficiaryContainer.findViewById(R.id.newaccount);
        View textView = item.findViewById(R.id.edit_text_account_no);
        EditText edit = (EditText)textView;
        String value = edit.getText().toString();

        if (value.length() != 0 && value.length() != 2) {
            if (((BaseSatnaActivity)getActivity()).transferType.equals("internal") && value.length() < 21) {
                // Zero-pad the part after the last "/" to nine digits
                int index = value.lastIndexOf("/") + 1;
                value = value.substring(0, index) + String.format(Locale.US, "%09d", Integer.valueOf(value.substring(index, value.length())));
            }

            accountText.setText(AppHelper.localizeNumbers(getContext(), value));
            validateAccount();

        }
    }

    /**
     * Returns at once when the fragment is detached. Otherwise it clears the container before
     * requesting, so only one page of rows is drawn per call.
     */
    public final void loadBeneficiaries() {

        if (getActivity() == null)
            return;

        beneficiaryContainer.removeAllViews();

        final String bankType = ((BaseSatnaActivity)getActivity()).transferType;
        String type = "acct";
        // satna, paya and pol transfers list IBAN ("sheba") beneficiaries. All other types,
        // internal included, list "acct".
        if (bankType.equals("satna") || bankType.equals("paya")  || bankType.equals("pol") ) {
            type = "sheba";
        }

        // Paired with pendingDecided, which runs first in the callback.
        pendingDecision();

        final String dtype = type;
        BankApi.getBeneficiary(getActivity(), dtype, null, new ICallBack() {
            @Override
            public void onResult(Object result, ErrorInfo err) {
                OutBenef beneficiary = (OutBenef) result;
                // pendingDecided runs before the attachment check, so the pairing is closed even
                // when the fragment has gone.
                pendingDecided();
                if ( !isAdded() || rootView == null)
                    return;

                if (err.hasException()) {
                    AlertTemplate.handleException(getContext(), err.exception);
                }
                else {

                    // End-of-list case: a one-item response repeating the last item shown. It
                    // shows a toast, decrements the activity's pending count and returns without
                    // drawing anything.
                    if (lastBenef != null && beneficiary.getResult().length == 1 && lastBenef.getBen().equals(beneficiary.getResult()[0].getBen())) {
                        Toast.makeText(getContext(), getContext().getString(R.string.end_of_list), Toast.LENGTH_SHORT).show();
                        ((BaseActivity)getActivity()).decrementPending();
                        return;
                    }

                    // The entry row is added only on the first load after a reset.
                    if (lastBenef == null) {
                        //add header
                        LinearLayout layout = beneficiaryContainer;

                        if (getActivity() != null) {
                            //Title
                            LayoutInflater inflater = getActivity().getLayoutInflater();
                            View view = inflater.inflate(R.layout.layout_new_account, null);
                            EditText edit = (EditText) view.findViewById(R.id.edit_text_account_no);
                            // The formatter gets the transfer type so input is formatted per
                            // account or IBAN mode.
                            edit.addTextChangedListener(new CardNumberFormatWatcher(edit, ((BaseSatnaActivity)getActivity()).transferType));
                            // The done key routes through AccountEditorActionListener to
                            // onEditorSubmit.
                            edit.setOnEditorActionListener(new AccountEditorActionListener(BeneficiaryListFragment.this));

                            view.findViewById(R.id.add).setOnClickListener(addClickListener);
                            // Non-internal transfers show the IR prefix view and the IBAN tip.
                            // Internal transfers hide the prefix and show the account tip.
                            if (!((BaseSatnaActivity)getActivity()).transferType.equals("internal"))
                            {
                                TextView txt = (TextView) view.findViewById(R.id.text_view_ir);
                                txt.setVisibility(View.VISIBLE);
                                ((SpTextView)view.findViewById(R.id.txtTitleEnterShebaOrAcc)).setText(AppHelper.getLocalizedString(getContext(), "enter_sheba_number_tip"));
                            }
                            else
                            {
                                TextView txt = (TextView) view.findViewById(R.id.text_view_ir);
                                txt.setVisibility(View.GONE);
                                ((SpTextView)view.findViewById(R.id.txtTitleEnterShebaOrAcc)).setText(AppHelper.getLocalizedString(getContext(), "enter_account_number_tip"));
                            }

                            view.setTag("***");
                            // Index 0 keeps the entry row above the beneficiary rows that
                            // showBeneficiary appends afterwards.
                            layout.addView(view, 0);
                        }
                    }

                    if ( beneficiary.getResult().length > 0)
                    {
                        // Taken from the raw response before showBeneficiary reorders it, so it
                        // matches the server's order, not the displayed one.
                        lastBenef = beneficiary.getResult()[beneficiary.getResult().length-1];
                    }


                    showBeneficiary(beneficiary.getResult(), dtype);
                }
            }
        });

    }



    @Override
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {

        rootView = inflater.inflate(R.layout.fragment_satna_2_frg, container, false);

        return rootView;
    }

    public TextWatcher accountWatcher = new CardFilterWatcher(this);

    /**
     * For "acct" lists it removes the caller's own account (argument "p1"). It then sorts every
     * list with TitleComparator and, for "acct" only, moves entries matching the activity's own
     * accounts to the front. It stores the result, appends one row per titled entry and ends with
     * a spacer.
     */
    protected void showBeneficiary(OutBenefInner[] beneficiaries, String beneficiaryType) {
        // Re order beneficiary: remove current user from list and sort to show items on UI
        if (beneficiaryType.equals("acct"))
        {
            ArrayList<OutBenefInner> list = new ArrayList<>(Arrays.asList(beneficiaries));

            // Converted to English digits so it can be compared with the raw getBen values.
            String account = AppHelper.toEnglishDigits(getContext(), getArguments().getString("p1"));
            // Remove current user from list
            for (OutBenefInner child : beneficiaries) {
                if (child.getBen().equals(account)) {
                    list.remove(child);
                    break;
                }

            }

            beneficiaries = list.toArray(new OutBenefInner[0]);
        }

        // Sorts in place. For "sheba" lists this reorders the caller's array itself.
        Arrays.sort(beneficiaries, new TitleComparator(this));

        // Put the user's own accounts at the top
        if (beneficiaryType.equals("acct"))
        {
            OutAccountInner[] userAccounts = ((BaseSatnaActivity)getActivity()).accounts;
            ArrayList<OutBenefInner> newBenef = new ArrayList<>();
            ArrayList<OutBenefInner> others = new ArrayList<>(Arrays.asList(beneficiaries));
            // The outer loop runs over the sorted array, so own accounts keep title order at the
            // front. An account such as "12/345" matches ben "12345" once the slash is stripped.
            for (OutBenefInner beneficiary : beneficiaries) {
                for (OutAccountInner account : userAccounts) {
                    if (account.getAccountno().replace("/","").equals(beneficiary.getBen()))
                    {
                        newBenef.add(beneficiary);
                        others.remove(beneficiary);
                    }
                }
            }

            // With no match the sorted order stays unchanged.
            if (newBenef.size() > 0)
            {
                newBenef.addAll(others);
                beneficiaries = newBenef.toArray(new OutBenefInner[0]);
            }

        }

        this.beneficiaries = beneficiaries;


        //Add the items
        for (int i = 0; i < beneficiaries.length; i++) {
            OutBenefInner child = beneficiaries[i];

            // Entries with a null or empty title get no row but stay in this.beneficiaries.
            if (child.getTitle() == null || child.getTitle().equals(""))
                continue;

            ViewGroup layout = beneficiaryContainer;

            if (getActivity() != null) {

                LayoutInflater inflater = getActivity().getLayoutInflater();
                View view = inflater.inflate(R.layout.layout_account_info_benef, null);
                View accountLayout = view.findViewById(R.id.account_layout);
                SwipeLayout swipeLayout = (SwipeLayout) view.findViewById(R.id.swipe_layout);
                TextView titleText = (SpTextView) view.findViewById(R.id.title);
                TextView numberText = (SpTextView) view.findViewById(R.id.account_no);
                TextView remainingTxt = (SpTextView) view.findViewById(R.id.remaining_txt);
                TextView remaining = (SpTextView) view.findViewById(R.id.remaining);
                SpTextView cc = (SpTextView) view.findViewById(R.id.cc);
                ImageView delete = (ImageView) view.findViewById(R.id.delete);


                // The balance view is hidden. The caption beside it shows the bank name instead.
                remaining.setVisibility(View.GONE);

                titleText.setText(child.getTitle());
                String type;

                // Internal transfers show the number in account format, others as localized
                // digits. type later decides which delete message the confirm dialog shows.
                if (((BaseSatnaActivity)getActivity()).transferType.equals("internal")) {
                    type = "acct";
                    numberText.setText(AppHelper.formatAccountNumber(getContext(), child.getBen()));
                } else {
                    type = "sheba";
                    numberText.setText(AppHelper.localizeNumbers(getContext(), child.getBen()));
                }

                remainingTxt.setText(child.getBank());

                // Builds seven fields, each followed by "*": raw number, title, account-formatted,
                // localized, strictly formatted, cleaned-and-localized and bank. The same string
                // tags both the swipe layout and the clickable account layout.
                String tagValue = child.getBen() + "*" + //0
                        child.getTitle() + "*" +//1
                        AppHelper.formatAccountNumber(getContext(), child.getBen()) + "*" +//2
                        AppHelper.localizeNumbers(getContext(), child.getBen()) + "*" +//3
                        AppHelper.formatAccountNumberStrict(getContext(), child.getBen()) + "*" ;//4
                tagValue += AppHelper.cleanAndLocalize(getContext(), child.getBen()) + "*";//5
                tagValue += child.getBank() + "*";//6

                swipeLayout.setTag(tagValue);
                accountLayout.setTag(tagValue);
                // Appending at the child count keeps rows after the entry row and in array order.
                layout.addView(view, layout.getChildCount());

                accountLayout.setOnClickListener(benefClickListener);

                // A leading "IR" in either letter case is stripped before deletion, so "IR1234" is
                // passed as "1234".
                String ben = child.getBen();
                if (ben.toUpperCase().startsWith("IR"))
                    ben = ben.substring(2);

                // The listener keeps the container and this row's view, so the row itself can be
                // removed later.
                delete.setOnClickListener(new BoundClickListener(this, type, ben, layout, view));
            }
        }

        LayoutInflater inflater = getActivity().getLayoutInflater();
        View spacer = inflater.inflate(R.layout.layout_spacer,beneficiaryContainer, false);
        // The spacer's height is set directly in pixels.
        spacer.getLayoutParams().height = 50;
        beneficiaryContainer.addView(spacer);
        beneficiaryContainer.invalidate();

    }

    /**
     * Static and takes the fragment explicitly. "sheba" selects the IBAN delete message and any
     * other type the account one. Any exception is printed and swallowed, so no dialog appears.
     */
    public static void showDeleteConfirm(BeneficiaryListFragment self, final String beneficiaryType, final String data, final ViewGroup layout, final View view) {
        try {

            String okMessage = AppHelper.getLocalizedString(self.getContext(), "confirm");
            String cancelMessage = AppHelper.getLocalizedString(self.getContext(), "cancel");
            String errorTitle = AppHelper.getLocalizedString(self.getContext(), "warning");
            String systemMessage = null;
            if (beneficiaryType.equals("sheba"))
                systemMessage = AppHelper.getLocalizedString(self.getContext(), "delete_sheba_item");
            else
                systemMessage = AppHelper.getLocalizedString(self.getContext(), "delete_account_item");

            // OkResponseCallback receives the same type, data, container and row as this method.
            AlertDialogs.showCustomDialog(self.getContext(),
                    okMessage, cancelMessage,
                    errorTitle, systemMessage,
                    new OkResponseCallback(self, beneficiaryType, data, layout, view));
        } catch (Exception ex) {
            ex.printStackTrace();
        }

    }

    /**
     * Unlike submitAccount, it first checks that the entry row exists and shows a generic error if
     * it does not. submitAccount then applies the same zero-or-two length filter again.
     */
    public void onEditorSubmit() {

        // Read the newly entered account number
        View item = beneficiaryContainer.findViewById(R.id.newaccount);
        if (item==null)
        {
            AlertTemplate.showErrorDialog(getContext(), null);
            return;
        }
        View textView = item.findViewById(R.id.edit_text_account_no);
        EditText edit = (EditText)textView;
        String value = edit.getText().toString();

        if (value.length() != 0 && value.length() != 2) {
            submitAccount();
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // Runs 200 ms later on the main thread. Clearing lastBenef makes the next load redraw the
        // entry row and restart the end-of-list check. If the fragment has detached by then,
        // loadBeneficiaries returns early.
        Handler handler = new Handler(Looper.getMainLooper());
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (beneficiaryContainer != null)
                {
                    beneficiaryContainer.removeAllViews();
                }
                lastBenef = null;
                loadBeneficiaries();
            }
        }, 200);

    }

    /**
     * Empty text and text shorter than five characters both show account_not_valid. Longer text is
     * checked as an IBAN for satna, paya and pol, and with isAccountNumber18 otherwise. Only when
     * valid does it hide the keyboard and pass the number to the activity.
     */
    public void validateAccount() {
        boolean valid = false;
        if (accountText.getText().length() == 0)
        {
            String theText = AppHelper.getLocalizedString(getContext(),"account_not_valid");
            AlertTemplate.showConnectionError(getContext(), null, theText);
        }
        else if (accountText.getText().length() < 5)
        {
            String theText = AppHelper.getLocalizedString(getContext(),"account_not_valid");
            AlertTemplate.showConnectionError(getContext(), null, theText);
        }
        else {

            String bankType = ((BaseSatnaActivity) getActivity()).transferType;
            if (bankType.equals("satna") || bankType.equals("paya") || bankType.equals("pol")) {
                if (!AppHelper.isValidIban(getContext(), accountText.getText().toString())) {
                    String theText = AppHelper.getLocalizedString(getContext(), "iban_not_valid");
                    AlertTemplate.showConnectionError(getContext(), null, theText);
                } else
                    valid = true;
            } else {
                if (!AppHelper.isAccountNumber18(accountText.getText().toString())) {
                    String theText = AppHelper.getLocalizedString(getContext(), "account_not_valid");
                    AlertTemplate.showConnectionError(getContext(), null, theText);
                } else
                    valid = true;
            }
        }

        if (valid) {

            // Uses the focused view's window token. Nothing is hidden when no view has focus.
            View v = getActivity().getCurrentFocus();
            if (v != null) {
                InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
            }

            if (getActivity() instanceof BaseSatnaActivity) {
                BaseSatnaActivity act = (BaseSatnaActivity) getActivity();
                try {
                    String num = accountText.getText().toString();
                    // For IBAN types "IR" is added if missing, so "1234" becomes "IR1234" before
                    // comparison and storage.
                    num = AppHelper.cleanAndLocalize(getContext(),num);

                    String bankType = ((BaseSatnaActivity)getActivity()).transferType;

                    if (bankType.equals("satna") || bankType.equals("paya")  || bankType.equals("pol") )
                    {
                        if (!num.startsWith("IR"))
                            num = "IR" + num;
                    }

                    // The number is secondary unless it equals a saved beneficiary number once
                    // both are converted to English digits.
                    boolean isSecondary = true;
                    for (OutBenefInner benef : beneficiaries)
                    {
                        String fromStr = AppHelper.toEnglishDigits(getContext(),benef.getBen());
                        String toStr = AppHelper.toEnglishDigits(getContext(),num);
                        if (fromStr.equals(toStr))
                        {
                            isSecondary = false;
                            break;
                        }
                    }
                    act.isSecondary = isSecondary;

                    // An exception at any step in this block shows its message and clears
                    // accountText.
                    act.setDestAccount(num);
                } catch (Exception e) {
                    AlertTemplate.showConnectionError(getContext(), null, e.getMessage());
                    accountText.setText("");
                }
            }
        }
    }

}
