/*
 * Holds the review step's views and the cheque data shown for confirmation: the inquiry result,
 * receivers, account owners, signers and the hosting ChequeSubmitView. onRequestComplete is a
 * request callback that ignores its result and status and only re-enables the confirm and cancel
 * buttons.
 */
package app.cheque.submit2;

import android.view.View;
import android.widget.LinearLayout;

import app.cheque.submit.ChequeSubmitView;
import app.transfer.ui.BaseFragment;
import app.common.ErrorInfo;

import ir.lorvilor.www.fontcontrol.SpButton;
import ir.lorvilor.www.fontcontrol.SpTextView;
import ir.lorvilor.www.meb_bank.model.input.inner.ChqAccountOwnersEntity;
import ir.lorvilor.www.meb_bank.model.input.inner.ChqReceiversEntity;
import ir.lorvilor.www.meb_bank.model.input.inner.ChqSignersEntity;
import ir.lorvilor.www.meb_bank.model.output.OutChqInquiryInner;

import java.util.ArrayList;

public class ChequeReviewFragment extends BaseFragment {

    public View contentView;
    public SpTextView titleView,amountView,statusView,dateView,ownerView,referenceView;
    public SpButton confirmButton,cancelButton;
    public OutChqInquiryInner inquiryResult;
    public ArrayList<ChqReceiversEntity> receivers;
    public ArrayList<ChqAccountOwnersEntity> accountOwners;
    public ArrayList<ChqSignersEntity> signers;
    public ChequeSubmitView listener;
    public LinearLayout detailsContainer;

    public void onRequestComplete(Object result, ErrorInfo status){
        // Both buttons are re-enabled only when both are bound, and any exception raised while
        // doing so is printed and swallowed.
        try {
            if(confirmButton != null && cancelButton != null){
                confirmButton.setEnabled(true);
                cancelButton.setEnabled(true);
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

}
