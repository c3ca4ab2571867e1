/*
 * Shows the server reply of a cheque dynamic-info inquiry in the views of its owning fragment. On
 * error it closes the progress indicator, reports the exception and sends the host back to page 0.
 * On success it formats the stored due date and clears the acceptable flag. It then writes the
 * Sayad id, amount and due date from the host's inquiryInfo and adds one row per holder in the
 * reply to holderContainer. The owner's view fields must already be bound when the reply arrives.
 */
package app.cheque.inquiry;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.common.AlertTemplate;
import app.common.ErrorInfo;
import app.common.ProgressHelper;

import ir.lorvilor.www.fontcontrol.SpTextView;
import ir.lorvilor.www.meb_bank.R;
import ir.lorvilor.www.meb_bank.model.output.OutDynamicInfoInquiry;
import ir.lorvilor.www.meb_bank.model.output.inner.OutChqHolderConfirmInner;
import ir.lorvilor.www.meb_bank.networking.ICallBack;

import java.text.NumberFormat;
import java.util.Locale;

import static app.util.AppHelper.getLocalizedString;
import static app.util.AppHelper.localizeDigits;

public class DynamicInfoCallback implements ICallBack{
    public final DynamicInfoViews owner;

    public DynamicInfoCallback(DynamicInfoViews owner) {
        this.owner = owner;
    }

    @Override
    public void onResult(Object result, ErrorInfo e) {
        // A null result casts without error, so the cast is harmless on the error path; only the
        // success branch dereferences response.
        OutDynamicInfoInquiry response = (OutDynamicInfoInquiry) result;
        ProgressHelper.hide();
        if (e.hasException()) {
            ProgressHelper.dismiss();
            AlertTemplate.handleException(owner.getContext(), e.exception);
            owner.listener.openPage(0);
        } else {
            // insert slashes into the raw due date: xxxx/xx/xx...
            StringBuilder builder = new StringBuilder();
            // dueDateValue must have at least six characters or substring throws; for example
            // "12345678" becomes "1234/56/78".
            builder.append(owner.listener.dueDateValue.substring(0, 4));
            builder.append("/");
            builder.append(owner.listener.dueDateValue.substring(4, 6));
            builder.append("/");
            builder.append(owner.listener.dueDateValue.substring(6));
            String dueDate = builder.toString();
            // With acceptable false, the fragment's next button shows the not-acceptable toast
            // instead of opening page 2.
            owner.acceptable = false;

            owner.sayadIdView.setText(getLocalizedString(owner.getContext(), "pck_sayad_id") + localizeDigits(owner.getContext(), owner.listener.inquiryInfo.getSayadId()));
            double amount = owner.listener.inquiryInfo.getAmount();
            // The amount is grouped with English separators before its digits are localized, e.g.
            // 1500000.0 formats as "1,500,000", then gets a space and the "irr" label.
            owner.amountView.setText(getLocalizedString(owner.getContext(), "pck_amount") + localizeDigits(owner.getContext(),
                    NumberFormat.getIntegerInstance(Locale.ENGLISH).format(amount) + " ") + getLocalizedString(owner.getContext(), "irr"));
            owner.dueDateView.setText(getLocalizedString(owner.getContext(), "pck_due_date") + localizeDigits(owner.getContext(), dueDate));

            // Holder rows are added in the order the reply lists them.
            for (OutChqHolderConfirmInner holder : response.getResult().getHolders())
                addHolderView(holder);
        }
    }

    /**
     * Inflates one receiver row, fills in the holder's name and id code, and hides the third text
     * field. When the fragment has no activity it returns without adding anything.
     */
    private void addHolderView(OutChqHolderConfirmInner receiver) {
        ViewGroup view = owner.holderContainer;
        if (owner.getActivity() == null)
            return;
        LayoutInflater lif = owner.getActivity().getLayoutInflater();
        View row = lif.inflate(R.layout.layout_cheque_receiver, null);

        TextView txtName = (SpTextView) row.findViewById(R.id.txtName);
        TextView txtCode = (SpTextView) row.findViewById(R.id.txtCode);
        TextView txtShahab = (SpTextView) row.findViewById(R.id.txtShahab);
        txtName.setText(getLocalizedString(owner.getContext(), "holder_name") + " " + (receiver.getName()));
        txtShahab.setVisibility(View.GONE);
        txtCode.setText(getLocalizedString(owner.getContext(), "holder_code") + " " + localizeDigits(owner.getContext(), receiver.getIdCode() + ""));
        // An index equal to the child count appends the row after everything already in the
        // container.
        view.addView(row, view.getChildCount());
        // The attached listener does nothing on click.
        row.setOnClickListener(new NoopClickListener(owner));
    }
}
