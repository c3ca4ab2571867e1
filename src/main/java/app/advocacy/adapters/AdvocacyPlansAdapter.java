/*
 * Lists an account's plans. Each row shows the title, the joined date, the blocked amount in rials
 * and a cancel button that is visible only for cancelable plans. The cancel button opens a
 * confirmation dialog. Confirming hands the plan, dialog and view to
 * AdvocacyAccountSelectActivity.onCancelConfirmed, and rejecting goes to its static dismissDialog.
 * The receipt button is handled by ReceiptClickListener, which reads this adapter's listener and
 * plans. Both buttons therefore need the listener to be an AdvocacyAccountSelectActivity, and both
 * do nothing while it is null.
 */
package app.advocacy.adapters;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.util.AppHelper;

import app.banking.mobile.client.ui.advocacy.AdvocacyAccountSelectActivity;
import app.common.ScreenSize;

import ir.lorvilor.www.fontcontrol.SpButton;
import ir.lorvilor.www.fontcontrol.SpTextView;
import ir.lorvilor.www.meb_bank.R;
import ir.lorvilor.www.meb_bank.model.output.OutAdvocacyAccountsInquiryInner;

import java.util.ArrayList;

public class AdvocacyPlansAdapter extends RecyclerView.Adapter {
    /**
     * Shared with ReceiptClickListener, which checks it for null and casts it the same way.
     */
    public AdvocacyPlanListener listener;
    public final LayoutInflater inflater;
    public final Context context;
    /**
     * Read by position both here and by ReceiptClickListener, so both see the same list.
     */
    public ArrayList<OutAdvocacyAccountsInquiryInner> plans;

    public AdvocacyPlansAdapter(ArrayList<OutAdvocacyAccountsInquiryInner> plans, Context context) {
        this.context = context;
        this.plans = plans;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public int getItemCount() {
        return plans.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        AdvocacyPlanViewHolder plan = (AdvocacyPlanViewHolder)holder;

        OutAdvocacyAccountsInquiryInner plan_info = this.plans.get(position);

        // Visibility is set in both branches because holders are reused; a button hidden for one
        // plan would otherwise stay hidden for a cancelable one.
        if(plan_info.getIsCancelable())
            plan.cancelButton.setVisibility(View.VISIBLE);
        else
            plan.cancelButton.setVisibility(View.GONE);

        if(plan_info.getLicenseTitle()!=null)
            plan.titleText.setText(plan_info.getLicenseTitle());

        // The joined date, with its digits localized, is what this row puts in the expire_date
        // view.
        if(plan_info.getJoinedDate()!=null)
            plan.expireDateText.setText(AppHelper.localizeNumbers(context,plan_info.getJoinedDate()));
        // Always rewritten: formatted amount, a space, the rial label, then the whole string
        // localized.
        plan.blockedAmountText.setText(AppHelper.localizeNumbers(context,AppHelper.formatDecimal(plan_info.getBlockAmount())+" "+AppHelper.currencyLabel(AppHelper.getStringRes(R.string.rial))));


    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = inflater.inflate(R.layout.layout_item_advocacy_account_plan_detail, parent, false);

        AdvocacyPlanViewHolder plans = new AdvocacyPlanViewHolder(view);
        return plans;
    }


    public class AdvocacyPlanViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public SpTextView titleText, expireDateText, blockedAmountText;
        /**
         * Only the two buttons take clicks; the row view itself has no listener.
         */
        public SpButton receiptButton,cancelButton;
        public AdvocacyPlanViewHolder(View view) {
            super(view);

            titleText = view.findViewById(R.id.title);
            expireDateText = view.findViewById(R.id.expire_date);
            blockedAmountText=view.findViewById(R.id.blocked_amount);
            cancelButton=view.findViewById(R.id.btn_cancel);
            receiptButton=view.findViewById(R.id.btn_receipt);


            cancelButton.setOnClickListener(this);
            // The receipt listener keeps the holder and this adapter so it can look up the current
            // position and plan when tapped.
            receiptButton.setOnClickListener(new ReceiptClickListener(this,AdvocacyPlansAdapter.this));
        }

        @Override
        public void onClick(View view) {

            if (listener != null) {
                int position = getAdapterPosition();
                OutAdvocacyAccountsInquiryInner plan = plans.get(position);
                // The cast throws if the listener is any other type.
                AdvocacyAccountSelectActivity activity = (AdvocacyAccountSelectActivity) listener;
                // asks for confirmation before cancelling the plan
                Dialog dialog = new Dialog(activity);
                // The title bar is removed before the content is set, which Dialog requires.
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialog.setContentView(R.layout.dialog_advocacy_account_cancel_plan);
                ((ConstraintLayout) dialog.findViewById(R.id.container)).getLayoutParams().width = ScreenSize.getInstance(activity).widthPercent(90);
                Button confirmButton = (SpButton) dialog.findViewById(R.id.btn_confirm);
                Button rejectButton = (SpButton) dialog.findViewById(R.id.btn_reject);
                // The plan picked at tap time is captured, so confirming acts on that plan even if
                // the rows change while the dialog is open.
                confirmButton.setOnClickListener(v -> activity.onCancelConfirmed(plan, dialog, v));
                rejectButton.setOnClickListener(v -> AdvocacyAccountSelectActivity.dismissDialog(dialog, v));
                dialog.show();
            }

        }
    }
}
