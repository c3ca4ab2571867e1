/*
 * Handles the receipt button on a plan row by asking the server for that plan's receipt. It takes
 * the plan at the holder's current position from the adapter and shows a progress indicator. It
 * then builds a request with the plan's org id and license number and the activity's account
 * number with slashes removed. The request runs as a ServerCallTask named "advocacyReceipt", and
 * the answer goes to the activity's onReceiptResult. Nothing happens while the adapter's listener
 * is null; otherwise it must be an AdvocacyAccountSelectActivity.
 */
package app.advocacy.adapters;

import android.os.AsyncTask;
import android.view.View;

import app.banking.mobile.client.ui.advocacy.AdvocacyAccountSelectActivity;
import app.common.ProgressHelper;
import app.common.net.ServerCallTask;

import ir.lorvilor.www.meb_bank.model.input.InpAdvocacyAccountReceipt;
import ir.lorvilor.www.meb_bank.model.output.OutAdvocacyAccountsInquiryInner;
import ir.lorvilor.www.meb_bank.model.output.OutAdvocacyAccountsReceipt;
import ir.lorvilor.www.meb_bank.networking.ICallBack;

public class ReceiptClickListener implements View.OnClickListener{
    public final AdvocacyPlansAdapter.AdvocacyPlanViewHolder holder;
    private final AdvocacyPlansAdapter adapter;

    public ReceiptClickListener(AdvocacyPlansAdapter.AdvocacyPlanViewHolder holder,AdvocacyPlansAdapter licenseSelectAdapter) {
        this.holder = holder;
        this.adapter = licenseSelectAdapter;
    }

    @Override
    public void onClick(View view) {

        if (this.adapter.listener != null) {
            // The position is read at tap time from the holder, so the lookup follows the row's
            // current place.
            int position = this.holder.getAdapterPosition();
            OutAdvocacyAccountsInquiryInner plan = this.adapter.plans.get(position);
            AdvocacyAccountSelectActivity activity = (AdvocacyAccountSelectActivity) this.adapter.listener;
            // The progress indicator is shown before the request is built and started.
            ProgressHelper.show(activity);
            long organizationId = plan.getOrgId();
            long licenseNo = plan.getLicenseNo();
            String accountNo = activity.accountNo;
            ICallBack<OutAdvocacyAccountsReceipt> callBack = activity::onReceiptResult;
            // requests the receipt of the selected plan
            InpAdvocacyAccountReceipt receipt = new InpAdvocacyAccountReceipt();
            receipt.setOrgId(organizationId);
            receipt.setLicenseNo(licenseNo);
            // Every "/" is stripped from the account number, so "12/34" is sent as "1234".
            receipt.setAccountNo(accountNo.replace("/", ""));
            AsyncTask task = new ServerCallTask<>(activity, OutAdvocacyAccountsReceipt.class, InpAdvocacyAccountReceipt.class,
                    "advocacyReceipt", callBack, true);
            InpAdvocacyAccountReceipt[] receipts = {receipt};
            // The thread pool executor lets this request run beside other AsyncTasks instead of
            // waiting on the default serial queue; the single request is passed as a one-element
            // params array.
            task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, receipts);
        }

    }
}
