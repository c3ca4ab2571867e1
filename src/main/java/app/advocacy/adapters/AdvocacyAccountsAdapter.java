/*
 * Lists account inquiry results: each row shows the account type cut before any "(", the localized
 * account number and the active plan count. Tapping a row opens
 * AdvocacyAccountPlanDetailActivity_. It passes that account's licenses as an ArrayList under
 * "licenses" and its number under "accountNo". The listener has to be an
 * AdvocacyAccountListActivity, which is used as the Activity that starts the intent. Any failure
 * during the tap is caught and printed, so the tap then has no visible effect.
 */
package app.advocacy.adapters;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.banking.mobile.client.ui.advocacy.AdvocacyAccountListActivity;
import app.util.AppHelper;

import ir.lorvilor.www.fontcontrol.SpTextView;
import ir.lorvilor.www.meb_bank.R;
import ir.lorvilor.www.meb_bank.model.output.OutAdvocacyAccountsInquiryInner;
import ir.lorvilor.www.meb_bank.model.output.OutAdvocacyAccountsInquiryResult;
import ir.lorvilor.www.meb_bank.ui.advocacyAccount.AdvocacyAccountPlanDetailActivity_;

import java.util.ArrayList;
import java.util.Collections;

public class AdvocacyAccountsAdapter extends RecyclerView.Adapter {
    /**
     * Null means rows ignore taps; otherwise it is cast to AdvocacyAccountListActivity on each
     * tap.
     */
    public AdvocacyListener listener;
    public final LayoutInflater inflater;
    public final Context context;
    /**
     * Must be non-null: its length is the row count and rows index into it directly.
     */
    public OutAdvocacyAccountsInquiryResult[] accounts;

    public AdvocacyAccountsAdapter(OutAdvocacyAccountsInquiryResult[] accounts, Context context) {
        this.context = context;
        this.accounts = accounts;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public int getItemCount() {
        return accounts.length;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only creates AdvocacyAccountViewHolder.
        AdvocacyAccountViewHolder account = (AdvocacyAccountViewHolder)holder;

        OutAdvocacyAccountsInquiryResult account_info = this.accounts[position];

        if(account_info.getAccountType()!=null){
            // Only the part before the first "(" is shown, e.g. "Savings (12)" becomes "Savings".
            // Types with no "(" are shown whole.
            if(account_info.getAccountType().contains("(")) {
                // trim drops the space left before "(", so the shown type has no trailing blank.
                String account_type=account_info.getAccountType().substring(0, account_info.getAccountType().indexOf("(")).trim();
                account.accountTypeText.setText(account_type);
            } else {
                account.accountTypeText.setText(account_info.getAccountType());
            }
        }

        // Null values leave the earlier text in place; the number's digits are localized before
        // display.
        if(account_info.getAccountNo()!=null)
            account.accountNumberText.setText(AppHelper.localizeNumbers(context,account_info.getAccountNo()));
        if(account_info.getActivePlans()!=null)
            account.plansCountText.setText(account_info.getActivePlans());


    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // attachToRoot is false since RecyclerView attaches rows itself.
        View view = inflater.inflate(R.layout.layout_item_advocacy_accounts, parent, false);

        AdvocacyAccountViewHolder accounts = new AdvocacyAccountViewHolder(view);
        return accounts;
    }


    public class AdvocacyAccountViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public SpTextView accountTypeText, accountNumberText, plansCountText;

        public AdvocacyAccountViewHolder(View view) {
            super(view);

            accountTypeText = view.findViewById(R.id.account_type);
            accountNumberText = view.findViewById(R.id.account_number);
            plansCountText = view.findViewById(R.id.plans_count);

            view.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {

            if (listener != null) {
                // Everything in the tap is inside this try. A listener of another type, a null
                // licenses array or a stale position throws, and the exception is only printed.
                try {
                    // This is read at tap time, so a row that has shifted still opens its current
                    // account.
                    int position = getAdapterPosition();
                    OutAdvocacyAccountsInquiryResult account = accounts[position];
                    Activity activity = (AdvocacyAccountListActivity) listener;
                    OutAdvocacyAccountsInquiryInner[] licenses = account.getLicenses();
                    String accountNo = account.getAccountNo();
                    // opens the plans of the selected account
                    Intent intent = new Intent(activity, AdvocacyAccountPlanDetailActivity_.class);
                    // The array is copied into an ArrayList so it can go through putExtra's
                    // Serializable overload.
                    ArrayList<OutAdvocacyAccountsInquiryInner> licenseList = new ArrayList<>();
                    Collections.addAll(licenseList, licenses);
                    intent.putExtra("licenses", licenseList);
                    intent.putExtra("accountNo", accountNo);
                    // The listener's own activity starts the detail screen, so it sits on top of
                    // that activity's task.
                    activity.startActivity(intent);
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }

        }
    }
}
