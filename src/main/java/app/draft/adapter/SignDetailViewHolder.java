/*
 * Fills a signed item detail row in one of two layouts, chosen by a type string. For
 * "giftcard_issue" and "giftcard_update" it hides the pay id, file and description rows and
 * relabels the three info rows to show phone numbers, amount and message. Any other type, null
 * included, shows beneficiary, account, amount and description, plus an optional pay id and an
 * optional attachment. Tapping the attachment starts a download through
 * TransactionDetailsActivity. The shared progress list receives the row's progress view whenever
 * an attachment is shown.
 */
package app.draft.adapter;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.github.lzyzsd.circleprogress.DonutProgress;

import app.ui.TransactionDetailsActivity;

import app.util.AppHelper;

import ir.lorvilor.www.fontcontrol.SpTextView;
import ir.lorvilor.www.meb_bank.R;
import ir.lorvilor.www.meb_bank.model.output.inner.OutSignDetailInner;

import java.util.List;
import java.util.Objects;

public class SignDetailViewHolder extends RecyclerView.ViewHolder {

    public final SpTextView beneficiaryText;
    public final SpTextView accountText;
    public final SpTextView amountText;
    public final SpTextView payIdText;
    public final SpTextView descText;
    /**
     * These three labels sit beside the value texts, so the gift card branch can reuse each row by
     * changing its label.
     */
    public final SpTextView beneficiaryInfoText;
    public final SpTextView accountInfoText;
    public final SpTextView amountInfoText;
    public final LinearLayout payIdLayout;
    public final LinearLayout fileLayout;
    public final LinearLayout descriptionLayout;
    public final DonutProgress progress;

    public SignDetailViewHolder(View view) {
        super(view);
        beneficiaryText = (SpTextView) view.findViewById(R.id.text_beneficiary);
        accountText = (SpTextView) view.findViewById(R.id.text_account);
        amountText = (SpTextView) view.findViewById(R.id.text_amount);
        payIdText = (SpTextView) view.findViewById(R.id.text_pay_id);
        descText = (SpTextView) view.findViewById(R.id.text_description);
        beneficiaryInfoText = (SpTextView) view.findViewById(R.id.text_beneficiary_info);
        accountInfoText = (SpTextView) view.findViewById(R.id.text_account_info);
        amountInfoText = (SpTextView) view.findViewById(R.id.text_amount_info);
        payIdLayout = (LinearLayout) view.findViewById(R.id.layout_pay_id);
        fileLayout = (LinearLayout) view.findViewById(R.id.layout_file);
        descriptionLayout = (LinearLayout) view.findViewById(R.id.layout_description);
        progress = (DonutProgress) view.findViewById(R.id.progress);
    }

    /**
     * Each call sets the labels, values and visibility for the chosen branch. Context must be a
     * TransactionDetailsActivity if an attachment is tapped, because the click handler casts it.
     */
    public void bind(Context context, OutSignDetailInner signDetailInner, List<DonutProgress> progressList, String type) {

        if (Objects.equals(type, "giftcard_update") || Objects.equals(type, "giftcard_issue")) {

            payIdLayout.setVisibility(View.GONE);
            fileLayout.setVisibility(View.GONE);
            descriptionLayout.setVisibility(View.GONE);

            // In gift card mode the amount row holds the message, so it takes the meb_black color.
            amountText.setTextColor(context.getResources().getColor(R.color.meb_black));

            // type is non-null here because it matched one of the gift card strings above.
            if (type.equals("giftcard_issue")) {

                beneficiaryInfoText.setText(AppHelper.getLocalizedString(context, "info_notifications_receiver_mobile_number_gift_dard"));
                accountInfoText.setText(AppHelper.getLocalizedString(context, "info_notifications_amount_gift_card"));
                amountInfoText.setText(AppHelper.getLocalizedString(context, "info_notifications_message_gift_card"));

                // For an issue, the receiver row shows the stored old phone number. The account
                // row shows the amount with the rial label, and the amount row shows the
                // description.
                beneficiaryText.setText(AppHelper.localizeNumbers(context, signDetailInner.getOldPhoneNumber()));
                accountText.setText(AppHelper.localizeNumbers(context, AppHelper.formatDecimal((signDetailInner.getAmount().doubleValue()))) + " "+
                        AppHelper.currencyLabel(context.getString(R.string.rial)));
                amountText.setText(signDetailInner.getDesc());

            } else {

                beneficiaryInfoText.setText(AppHelper.getLocalizedString(context, "info_notifications_old_mobile_number_gift_dard"));
                accountInfoText.setText(AppHelper.getLocalizedString(context, "info_notifications_new_mobile_number_gift_dard"));
                amountInfoText.setText(AppHelper.getLocalizedString(context, "info_notifications_message_gift_card"));

                // For an update, the rows show the old phone number, the new phone number and the
                // description, in that order.
                beneficiaryText.setText(AppHelper.localizeNumbers(context, signDetailInner.getOldPhoneNumber()));
                accountText.setText(AppHelper.localizeNumbers(context, signDetailInner.getNewPhoneNumber()));
                amountText.setText(signDetailInner.getDesc());

            }

        } else {

            beneficiaryInfoText.setText(AppHelper.getLocalizedString(context, "info_account_beneficiary"));
            accountInfoText.setText(AppHelper.getLocalizedString(context, "info_account_number"));
            amountInfoText.setText(AppHelper.getLocalizedString(context, "amount"));

            beneficiaryText.setText(signDetailInner.getName());
            accountText.setText(AppHelper.localizeNumbers(context, signDetailInner.getAccount()));
            // The amount is converted to double, formatted, localized, and joined to the rial
            // label with a space.
            amountText.setText(AppHelper.localizeNumbers(context, AppHelper.formatDecimal((signDetailInner.getAmount().doubleValue()))) + " "+
                    AppHelper.currencyLabel(context.getString(R.string.rial)));
            descText.setText(signDetailInner.getDesc());

            // The pay id row shows only for a non-null, non-empty pay id; otherwise it is hidden
            // so a recycled row cannot keep an old one.
            if (signDetailInner.getPayId() != null && !signDetailInner.getPayId().isEmpty()) {
                payIdText.setText(signDetailInner.getPayId());
                payIdLayout.setVisibility(View.VISIBLE);
            } else {
                payIdLayout.setVisibility(View.GONE);
            }

            if (signDetailInner.getAttachmentType() != null && !signDetailInner.getAttachmentType().isEmpty()) {

                // Both tags start as the item id. The click handler passes the progress tag to
                // downloadDocument and overwrites the file layout tag.
                fileLayout.setTag(signDetailInner.getId());
                progress.setTag(signDetailInner.getId());

                // Appended on every bind that shows an attachment.
                progressList.add(progress);

                // Normalized so " PNG" matches "png"; any other type leaves the background
                // untouched.
                String fileType = signDetailInner.getAttachmentType().toLowerCase().trim();

                switch (fileType) {
                    case "pdf": progress.setBackgroundResource(R.drawable.pdf); break;
                    case "png": progress.setBackgroundResource(R.drawable.png); break;
                    case "jpg": progress.setBackgroundResource(R.drawable.jpg); break;
                }

                // The tag becomes "1" before downloadDocument runs, so a second tap during the
                // download is ignored; rebinding resets the tag to the id.
                fileLayout.setOnClickListener(v -> {

                    // A tag of "1" marks a download that was already started
                    if (v.getTag() == null || !v.getTag().toString().equals("1")) {

                        v.setTag("1");
                        ((TransactionDetailsActivity) context).downloadDocument(v, progress, progress.getTag().toString(), signDetailInner.getAttachmentType());

                    }

                });

                fileLayout.setVisibility(View.VISIBLE);

            } else {
                // Hidden when the attachment type is null or empty.
                fileLayout.setVisibility(View.GONE);
            }

        }

    }

}
