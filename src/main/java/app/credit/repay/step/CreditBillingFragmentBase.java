/*
 * Holds the view references and state shared by CreditBillingFragment and CreditDetailCallback2.
 * The bill data arrives in detail. selectedIndex starts at 0, which the next button treats as no
 * choice.
 */
package app.credit.repay.step;

import android.widget.RelativeLayout;

import com.aigestudio.wheelpicker.WheelPicker;

import app.credit.repay.CreditRepayFragment;

import ir.lorvilor.www.fontcontrol.SpButton;
import ir.lorvilor.www.fontcontrol.SpTextView;
import ir.lorvilor.www.meb_bank.model.output.inner.OutCreditCardDetailInner;

public class CreditBillingFragmentBase extends CreditRepayFragment {
    public SpTextView fromView;
    public SpTextView remainingView;
    public SpTextView toView;
    public SpButton nextButton;
    public RelativeLayout detailLayout;
    public SpTextView totalView;
    public SpTextView totalTitleView;
    public WheelPicker wheelPicker;

    public OutCreditCardDetailInner detail;
    public int selectedIndex=0;
}
