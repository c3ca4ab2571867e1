/*
 * Drives the first page of the cheque holder flow. It shows the cartable list, and when an entry
 * is picked it stores that entry's sayad id on the host and fetches a credit inquiry charge. A
 * dialog then asks whether to run the issuer credit inquiry; confirming launches it through
 * resultLauncher, and an OK result moves the host to page 1. Declining either moves to page 1 or
 * finishes the main activity, depending on the entry's forced flag. The subclass assigns host,
 * adapter and resultLauncher when its views bind.
 */
package cheque.holder;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.Window;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.common.AlertTemplate;
import app.common.ErrorInfo;
import app.common.ProgressHelper;
import app.common.ScreenSize;
import app.common.net.BankApi;
import app.transfer.ui.BaseFragment;
import app.util.AppHelper;

import ir.lorvilor.www.fontcontrol.SpButton;
import ir.lorvilor.www.fontcontrol.SpTextView;
import ir.lorvilor.www.meb_bank.R;
import ir.lorvilor.www.meb_bank.model.input.CrgType;
import ir.lorvilor.www.meb_bank.model.output.OutMidevexCartable;
import ir.lorvilor.www.meb_bank.model.output.OutCrgCalc;
import ir.lorvilor.www.meb_bank.ui.cheques.checkIssuerCredit.ChequeIssuerCreditInquiryActivity_;

import org.androidannotations.api.builder.ActivityIntentBuilder;

public class LanteRiaBaseFragment extends BaseFragment implements CartableAdapter.OnItemClickListener {

    public ChequeHolderActivity host;
    public RecyclerView recyclerView;
    public CartableAdapter adapter;
    public ActivityResultLauncher<Intent> resultLauncher;

    /**
     * Only RESULT_OK moves on; any other result leaves the list showing.
     */
    public void onCartableActivityResult(ActivityResult activityResult){
        if(activityResult.getResultCode() == Activity.RESULT_OK){
            host.showPage(1);
        }
    }


    public void onCartableLoaded(final OutMidevexCartable outMidevexCartable, final ErrorInfo errorInfo) {
        ProgressHelper.hideProgress();
        if (errorInfo.hasException()) {
            ProgressHelper.reset();
            // A load failure offers no retry: dismissing the connection error finishes the main
            // activity.
            AlertTemplate.showConnectionError(requireContext(), (result, error) -> getMainActivity().finish(), errorInfo.getErrorMessage());
            return;
        }

        refreshCartable(outMidevexCartable);
    }

    public void onCrgCalcResult(final boolean forceInquiry,
                                   final OutCrgCalc outCrgCalc, final ErrorInfo errorInfo) {
        ProgressHelper.hideProgress();
        if(errorInfo.hasException()){
            ProgressHelper.reset();
            AlertTemplate.handleException(getContext(),errorInfo.exception);
        }else{
            // Takes the amount of the first result entry, so the response needs at least one.
            showCreditDialog(forceInquiry,outCrgCalc.getResult()[0].getAmount());
        }
    }

    /**
     * The result returns to onCartableActivityResult through resultLauncher, which must already be
     * registered.
     */
    public final void openIssuerCreditInquiry(Long crgAmount){
        ActivityIntentBuilder intentBuilder = ChequeIssuerCreditInquiryActivity_.intent(this);
        intentBuilder.get().putExtra("sayadId",host.sayadId);
        intentBuilder.get().putExtra("CRGAmount",crgAmount);
        intentBuilder.get().putExtra("openForResult",true);
        resultLauncher.launch(intentBuilder.get(),null);
    }

    public final void refreshCartable(OutMidevexCartable outMidevexCartable){
        adapter.setItems(outMidevexCartable.getResult());
    }

    @Override
    public void onItemClick(View view, int position) {
        // host is refreshed from the current activity before its sayadId is written.
        host = (ChequeHolderActivity) getActivity();
        host.sayadId = adapter.items[position].getSayadId();
        // Captured now, because the callback below runs after the charge request returns.
        boolean forceInquiry = adapter.items[position].getIsForceInquiry21();
        if (getActivity() != null) ProgressHelper.showProgress(getContext());
        BankApi.getCrgCalc(getActivity(), CrgType.CreditInquiry,
                (calc, error) ->
                        onCrgCalcResult(forceInquiry,calc,error)
        );
    }

    public void showCreditDialog(boolean forceInquiry,Long crgAmount) {
        Dialog dialog = new Dialog(requireContext());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_advocacy_account_cancel_plan);

        ScreenSize screenSize = ScreenSize.getInstance(requireActivity());
        ConstraintLayout container = dialog.findViewById(R.id.container);
        // The dialog container is widened to 90 percent of the screen width.
        container.getLayoutParams().width = screenSize.widthPercent(90);

        final SpTextView content = dialog.findViewById(R.id.content);
        final SpTextView subContent = dialog.findViewById(R.id.sub_content);
        final SpButton confirm = dialog.findViewById(R.id.btn_confirm);
        final SpButton reject = dialog.findViewById(R.id.btn_reject);

        if(forceInquiry){
            content.setTextR("inquiry_21_force_title");
        }else {
            content.setTextR("inquiry_21_optional_title");
        }

        subContent.setVisibility(View.VISIBLE);

        // A nonzero amount such as 250000 goes through formatDecimal for grouping, while 0 is
        // passed to the pattern as the raw Long.
        if(crgAmount != 0){
            subContent.setText(String.format(AppHelper.getLocalizedString(requireContext(),
                            "inquiry_21_sub_title"),AppHelper.formatDecimal(crgAmount))
            );
        }else {
            subContent.setText(String.format(AppHelper.getLocalizedString(requireContext(),
                            "inquiry_21_sub_title"),crgAmount)
            );
        }

        confirm.setOnClickListener(v-> {
                dialog.dismiss();
                openIssuerCreditInquiry(crgAmount);
            });


        reject.setOnClickListener(v-> {
                dialog.dismiss();
                // Declining a forced inquiry finishes the main activity; declining an optional one
                // skips to page 1.
                if(forceInquiry){
                    getMainActivity().finish();
                }else{
                    host.showPage(1);
                }

            });

        dialog.show();
    }
}
