/*
 * Fields shared by the dynamic-info screen and its callback: view references bound by the
 * fragment, the host activity, and the acceptable flag that the next button reads.
 */
package app.cheque.inquiry;

import android.widget.LinearLayout;

import app.transfer.ui.BaseFragment;

import ir.lorvilor.www.fontcontrol.SpButton;
import ir.lorvilor.www.fontcontrol.SpTextView;

public class DynamicInfoViews extends BaseFragment {

    public LinearLayout holderContainer;
    public SpTextView sayadIdView;
    public SpTextView amountView;
    public SpTextView dueDateView;
    public LansaNexActivity listener;
    public SpButton nextButton;

    public boolean acceptable = true;

    public DynamicInfoViews() {
    }

}
