/*
 * Handles the bill-detail response for the billing step. It hides the progress indicator, then
 * either reports the error or stores the details in the fragment, reveals the detail panel and
 * enables the next button, which reads those details.
 */
package app.credit.repay.step;

import android.view.View;

import app.common.AlertTemplate;
import app.common.ErrorInfo;
import app.common.ProgressHelper;
import app.util.AppHelper;

import ir.lorvilor.www.meb_bank.model.output.OutCreditCardDetail;
import ir.lorvilor.www.meb_bank.networking.ICallBack;

public class CreditDetailCallback2 implements ICallBack {
    public final CreditBillingFragmentBase fragment;

    /**
     * Shows the outstanding amount of the card or reports the error.
     */
    public CreditDetailCallback2(CreditBillingFragmentBase fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResult(Object object, ErrorInfo error) {
        OutCreditCardDetail detail = (OutCreditCardDetail)object;
        ProgressHelper.hide();
        if (error.hasException()) {
            AlertTemplate.handleException(fragment.getContext(), error.exception);
        } else {
            fragment.detail = detail.getResult();
            fragment.detailLayout.setVisibility(View.VISIBLE);

            // The title follows selectedIndex at the moment the response arrives: 1 gives the
            // total-outstanding title, and any other value gives the current-outstanding one.
            if (fragment.selectedIndex == 1)
                fragment.totalTitleView.setText(AppHelper.getLocalizedString(
                        fragment.getContext(), "credit_title_total_outstanding"));
            else
                fragment.totalTitleView.setText(AppHelper.getLocalizedString(
                        fragment.getContext(), "credit_title_current_outstanding"));

            fragment.totalView.setText(AppHelper.localizeNumbers(fragment.getContext(), AppHelper.formatDecimal
                    (fragment.detail.getTotalOutstanding()))+ " " +AppHelper.getLocalizedString(fragment.getContext(),"irr"));
            // Enabling comes last, after detail is set, so the next button's handler has bill data
            // to read.
            fragment.nextButton.setEnabled(true);
        }
    }
}
