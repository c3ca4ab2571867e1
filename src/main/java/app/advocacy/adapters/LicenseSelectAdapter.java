/*
 * Lists organization licenses with title, expiry date, a cancelable or non-cancelable label, and
 * blocked amount in rials. On a tap, a license with no mapped accounts shows an alert through
 * AlertTemplate and goes no further. Any other license is stored as flowFragment.orgLicense, and
 * the flow moves to page 1, just as AccountSelectAdapter later stores an account and moves to page
 * 2. The listener must be an AccountSelectTypeFragmentBase, because the click handler casts it.
 */
package app.advocacy.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.util.AppHelper;

import app.advocacy.account.ui.AccountSelectTypeFragmentBase;
import app.common.AlertTemplate;

import ir.lorvilor.www.fontcontrol.SpTextView;
import ir.lorvilor.www.meb_bank.R;
import ir.lorvilor.www.meb_bank.model.output.OutAdvocacyAccountsOrgLicense;

public class LicenseSelectAdapter extends RecyclerView.Adapter {
    public LicenseSelectListener listener;
    public final LayoutInflater inflater;
    public final Context context;
    /**
     * Must be non-null: its length is the row count and taps index into it.
     */
    public OutAdvocacyAccountsOrgLicense[] licenses;

    public LicenseSelectAdapter(OutAdvocacyAccountsOrgLicense[] licenses, Context context) {
        this.context = context;
        this.licenses = licenses;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public int getItemCount() {
        return licenses.length;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        LicenseSelectViewHolder license = (LicenseSelectViewHolder)holder;

        OutAdvocacyAccountsOrgLicense license_info = this.licenses[position];

        if(license_info.getTitle()!=null)
            license.titleText.setText(license_info.getTitle());

        if(license_info.getExpireDate()!=null)
            license.expireDateText.setText(AppHelper.localizeNumbers(context,license_info.getExpireDate()));
        // setTextR takes the string key name; both branches set it, so a reused row never keeps
        // the other label.
        if(license_info.getIsCancelable())
            license.cancelText.setTextR("advocacy_account_is_cancelable");
        else
            license.cancelText.setTextR("advocacy_account_non_cancelable");

        // Always rewritten: formatted amount, a space, the rial label, then all digits localized.
        license.blockedAmountText.setText(AppHelper.localizeNumbers(context,AppHelper.formatDecimal(license_info.getBlockAmount())+" "+AppHelper.currencyLabel(AppHelper.getStringRes(R.string.rial))));

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // attachToRoot is false since RecyclerView attaches rows itself.
        View view = inflater.inflate(R.layout.layout_item_select_advocacy_account_type, parent, false);

        LicenseSelectViewHolder licenses = new LicenseSelectViewHolder(view);
        return licenses;
    }

    /**
     * Method-free; it only types the listener field, which taps cast to a fragment.
     */
    public interface LicenseSelectListener {

    }

    public class LicenseSelectViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public SpTextView titleText, expireDateText, cancelText, blockedAmountText;

        public LicenseSelectViewHolder(View view) {
            super(view);

            titleText = (SpTextView) view.findViewById(R.id.title);
            expireDateText = (SpTextView) view.findViewById(R.id.expire_date);

            cancelText=(SpTextView)view.findViewById(R.id.cancel);
            blockedAmountText=(SpTextView)view.findViewById(R.id.blocked_amount);

            // The whole row is the click target.
            view.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {

            if (listener != null) {
                int position = getAdapterPosition();
                OutAdvocacyAccountsOrgLicense license = licenses[position];
                AccountSelectTypeFragmentBase fragment = (AccountSelectTypeFragmentBase) listener;
                // a license without any matching account cannot be chosen
                if(license.getMapedAccounts().isEmpty()) {
                    // The alert's callback forwards its output and min arguments to the fragment's
                    // onOrgInquiryError, and the message comes from the localized key.
                    AlertTemplate.showConnectionError(fragment.requireContext(),
                            (output, min) -> fragment.onOrgInquiryError(output,min),
                            AppHelper.getLocalizedString(fragment.requireContext(),"advocacy_account_empty_account_message"));
                }
                else {
                    // The license is stored before showPage(1), so the next page can read it.
                    fragment.flowFragment.orgLicense = license;
                    fragment.flowFragment.showPage(1);
                }
            }

        }
    }
}
