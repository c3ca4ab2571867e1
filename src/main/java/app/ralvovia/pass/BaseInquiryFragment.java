/*
 * Loads the user's accounts and shows the visible, transactionable ones as tappable rows; a tap
 * hands the account number to the host LansaNexActivity and advances its step. loadCreditInquiry
 * shows progress and requests accounts, onAccountLoaded clears resultContainer and calls
 * showAccounts, and each row's tag carries the number that onAccountItemClick reads.
 * onCrgCalcLoaded can run before all this: a zero fee skips account selection and submits the
 * status request at once, while any other fee goes into the hint and accounts are loaded.
 */
package app.ralvovia.pass;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import app.common.AlertTemplate;
import app.common.ErrorInfo;
import app.common.ProgressHelper;
import app.common.net.BankApi;
import app.transfer.ui.BaseFragment;
import app.util.AppHelper;

import ir.lorvilor.www.fontcontrol.SpTextView;
import ir.lorvilor.www.meb_bank.R;
import ir.lorvilor.www.meb_bank.model.input.FeatureType;
import ir.lorvilor.www.meb_bank.model.output.OutAccount;
import ir.lorvilor.www.meb_bank.model.output.OutCrgCalc;
import ir.lorvilor.www.meb_bank.model.output.inner.OutAccountInner;
import ir.lorvilor.www.meb_bank.util.Config;

import java.util.Arrays;
import java.util.Comparator;

/**
 * Shared account-selection step. It lists accounts and passes the chosen number to the hosting
 * LansaNexActivity. A subclass must set resultContainer, hintView, chequeActivity and
 * itemClickListener before any load starts.
 */
public class BaseInquiryFragment extends BaseFragment {

    public LansaNexActivity chequeActivity;
    public LinearLayout resultContainer;
    public SpTextView hintView;
    public View.OnClickListener itemClickListener;

    /**
     * load accounts and ask user to select one
     */
    public final void loadCreditInquiry() {
        // Progress is shown only while attached to an activity, but the request is sent either
        // way; the reply arrives in onAccountLoaded.
        if (getActivity() != null)
            ProgressHelper.show(getContext());

        BankApi.getAccounts(getActivity(), FeatureType.DEFAULT, false, false, this::onAccountLoaded);
    }

    public void onAccountLoaded(OutAccount account, ErrorInfo errorInfo){
        ProgressHelper.hide();

        // On error the progress is dismissed and the exception shown; the rows already on screen
        // stay as they were.
        if (errorInfo.hasException()) {
            ProgressHelper.dismiss();
            AlertTemplate.handleException(getContext(), errorInfo.exception);
        } else {
            // Clearing first means a second load replaces the rows instead of adding to them.
            if (resultContainer != null)
                resultContainer.removeAllViews();
            showAccounts(account);
        }
    }

    public void onCrgCalcLoaded (OutCrgCalc outCrgCalc, ErrorInfo errorInfo) {
        ProgressHelper.hide();

        if (errorInfo.hasException()) {
            ProgressHelper.dismiss();
            AlertTemplate.handleException(getContext(), errorInfo.exception);
        } else {
            // Only the first result's amount is checked: 0 goes straight to the status request
            // with whatever accountNo the activity holds, any other amount is shown in the hint
            // and account selection follows.
            if (outCrgCalc.getResult()[0].getAmount() == 0) {
                chequeActivity.submitStatusRequest();
            } else {
                hintView.setText(String.format(AppHelper.getLocalizedString(requireContext(), "hint_credit_inquiry_crg"),  AppHelper.formatDecimal(outCrgCalc.getResult()[0].getAmount())));
                loadCreditInquiry();
            }
        }
    }

    /**
     * click event for items
     * @param v
     */
    public void onAccountItemClick(View v) {
        // The tag holds the account number as returned by the server, delimiter included; its
        // digits are localized here and submitStatusRequest converts them back to English digits.
        final String accountNoEfa = AppHelper.localizeNumbers(getContext(), v.getTag().toString());
        chequeActivity.setAccountNo(accountNoEfa);
        chequeActivity.showNextStep();
    }


    /**
     * display accounts
     * @param account
     */
    public final void showAccounts(OutAccount account) {
        OutAccountInner[] accountInfos = account.getResult();
        // Sorts the server's array in place by account type, so rows of one type sit together.
        Arrays.sort(accountInfos, new Comparator() {
            @Override
            public int compare(Object o, Object t1) {
                OutAccountInner firstAccount = (OutAccountInner) o;
                OutAccountInner secondAccount = (OutAccountInner) t1;
                return firstAccount.getType().compareTo(secondAccount.getType());
            }
        });

        for (OutAccountInner acc : accountInfos)
            if (!acc.isHidden() && acc.isTransactionable()) {

                ViewGroup layout = resultContainer;
                View container = null;
                if (getActivity() != null && layout != null) {
                    container = getActivity().getLayoutInflater().inflate(R.layout.layout_account_info_ev, null);

                    SpTextView titleTxt = container.findViewById(R.id.title);
                    SpTextView noTxt = container.findViewById(R.id.account_no);
                    SpTextView remainingTxt = container.findViewById(R.id.remaining);

                    titleTxt.setText(acc.getTypedesc());
                    noTxt.setText(AppHelper.formatAccountNumber(getContext(), acc.getAccountno().replace(Config.ACCOUNT_DELIMETER, "")));

                    remainingTxt.setText(AppHelper.localizeNumbers(getContext(), AppHelper.formatDecimal(acc.getBalance())) + " " + AppHelper.currencyLabel(acc.getCcy()));
                    // Index childCount - 1 is -1 for an empty container, which appends; after that
                    // each row goes in before the current last child. With sorted accounts A, B, C
                    // after the clear: [A], then [B, A], then [B, C, A], so the first sorted
                    // account ends up last.
                    layout.addView(container, layout.getChildCount() - 1);
                    // The tag keeps the raw number, not the delimiter-stripped display text.
                    container.setTag(acc.getAccountno());
                    container.setOnClickListener(itemClickListener);
                }

            }
    }
}
