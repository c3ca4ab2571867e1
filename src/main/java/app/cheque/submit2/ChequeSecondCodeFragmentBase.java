/*
 * Holds the second code field and the activity link used by the second code step. submitSecondCode
 * checks the field and passes the code to the activity, while fillSecondCode can fill the field
 * from the entry saved for the current session.
 */
package app.cheque.submit2;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import support.helpers.ViewUtils;
import app.util.AppHelper;

import app.cheque.submit.ChequeSubmitView;
import app.transfer.ui.BaseFragment;
import app.common.AlertTemplate;

import ir.lorvilor.www.meb_bank.R;
import ir.lorvilor.www.meb_bank.components.MAppCompatEditText;
import ir.lorvilor.www.meb_bank.database.mci;

import java.util.List;

public class ChequeSecondCodeFragmentBase extends BaseFragment {
    public MAppCompatEditText mFromShebaEditText;

    public ChequeSubmitView secondCodeField;
    public LinearLayout detailsContainer;

    /**
     * Fills the code field only when the main activity exists, the save-code flag exists and is
     * true, and findMci returns a list; the first entry of that list is used.
     */
    public static void fillSecondCode(ChequeSecondCodeFragmentBase chequeSecondCodeFragment){
        if(chequeSecondCodeFragment.getMainActivity() != null) {
            if (chequeSecondCodeFragment.getMainActivity().sessionChecker.getSaveTranCode().exists()) {
                if (chequeSecondCodeFragment.getMainActivity().sessionChecker.getSaveTranCode().get()) {
                    List<mci> singleAccountInfo = chequeSecondCodeFragment.getMainActivity().dbManager.getHelper().findMci(AppHelper.sessionToken, "");
                    if(singleAccountInfo != null)
                    {
                        MAppCompatEditText tPassword = chequeSecondCodeFragment.mFromShebaEditText;

                        ViewUtils.fillText(singleAccountInfo.get(0), tPassword);

                    }
                }
            }
        }
    }

    public void submitSecondCode(){
        boolean valid = true;

        // An empty field shows an alert asking for the transaction password, and nothing is passed
        // on.
        if(ViewUtils.isEmpty(mFromShebaEditText)){
            AlertTemplate.showConnectionError(getContext(),null,AppHelper.getLocalizedString(getContext(),"enter_transaction_pass"));
            valid = false;
        }
        if (valid) {
            // Digits are converted to English before the code is stored; in ChequeSubmitActivity,
            // setSecondCode also moves to step 5. secondCodeField must already be set, as
            // ChequeSecondCodeFragment does in onViewChanged.
            secondCodeField.setSecondCode(AppHelper.toEnglishDigits(requireContext(),mFromShebaEditText.getText().toString()));
        }
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_chq_submit_5_frg, container, false);
        return rootView;
    }

}
