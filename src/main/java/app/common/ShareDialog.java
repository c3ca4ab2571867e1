/*
 * Offers three ways to act on the receipt shown by the binder's ReceiptActivity: share it as plain
 * text, share it as an image, or pick an occasional receipt. onCreate inflates the layout,
 * connects every option and the cancel button to onClick, and shows the occasional option and its
 * divider only when asked to. onClick branches on the tapped view's id and closes the dialog after
 * each action. Every action reads or drives state on callback.activity, so the callback must hold
 * a live activity.
 */
package app.common;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import app.receipt.OccasionalReceiptBinder;
import app.receipt.OccasionalReceiptsSheet;
import app.receipt.ReceiptActivity;
import app.util.AppHelper;

import ir.lorvilor.www.fontcontrol.SpButton;
import ir.lorvilor.www.fontcontrol.SpTextView;
import ir.lorvilor.www.meb_bank.R;
import ir.lorvilor.www.meb_bank.model.dto.ReceiptItem;

public class ShareDialog extends Dialog implements View.OnClickListener
{

    public SpTextView shareTextView;
    public SpTextView shareImageView;
    public SpTextView occasionalView;
    public View divider;
    public SpButton cancelButton;
    /**
     * Set from the constructor and read in onCreate to show or hide the occasional option.
     */
    public boolean showOccasional = false;
    public OccasionalReceiptBinder callback;

    /**
     * pShowOccasional is unboxed, so passing null throws a NullPointerException.
     */
    public ShareDialog(Context context, Boolean pShowOccasional, OccasionalReceiptBinder pCallback)
    {
        super(context);
        showOccasional = pShowOccasional;
        callback = pCallback;
    }

    @Override
    public void onClick(View v)
    {
        if (v.getId() == R.id.btn_cancel)
        {
            this.dismiss();
        }
        else if (v.getId() == R.id.txtShareText)
        {
            ReceiptActivity.applyHeaderStyle(callback.activity);
            ReceiptActivity receiptActivity = callback.activity;

            // receipt as plain text: bank label, title, one "label: value" line per item, then the footer if shown
            StringBuilder builder = new StringBuilder();
            builder.append(AppHelper.getStringByName(receiptActivity, "lorvilor"));
            builder.append("\n");
            builder.append(receiptActivity.statusTitle.getText());
            builder.append("\n");
            // Example: an item whose texts are "Amount" and "100" adds the line "Amount: 100".
            for (ReceiptItem item : receiptActivity.items)
            {
                builder.append(item.primaryText);
                builder.append(": ");
                builder.append(item.secondaryText);
                builder.append("\n");
            }
            // The hint is added only when the pending section is visible, and it gets no trailing
            // newline.
            if (receiptActivity.pendingContainer.getVisibility() == View.VISIBLE)
            {
                builder.append(receiptActivity.hintText.getText());
            }
            String text = builder.toString();

            Activity activity = callback.activity;
            Intent intent = new Intent(Intent.ACTION_SEND);
            intent.setType("text/plain");
            intent.putExtra(Intent.EXTRA_SUBJECT, AppHelper.getStringByName(activity, "share_print_subject"));
            intent.putExtra(Intent.EXTRA_TEXT, text);
            // The chooser lets the user pick the receiving app; its title and the subject come
            // from string resources looked up by name.
            activity.startActivity(Intent.createChooser(intent, AppHelper.getStringByName(activity, "share_using")));
            this.dismiss();
        }
        else if (v.getId() == R.id.txtShareImage)
        {
            callback.activity.loadingView.setVisibility(View.VISIBLE);
            ReceiptActivity.applyHeaderStyle(callback.activity);
            ReceiptActivity receiptActivity = callback.activity;
            receiptActivity.setLoading(true);
            // Posting defers the capture until current UI work finishes, so it runs after
            // setLoading(true) takes effect.
            receiptActivity.scrollView.post(() -> receiptActivity.shareReceipt());
            this.dismiss();
        }
        else if (v.getId() == R.id.txt_occasional_receipt)
        {
            OccasionalReceiptBinder binder = callback;
            binder.activity.loadingView.setVisibility(View.VISIBLE);
            OccasionalReceiptsSheet sheet = new OccasionalReceiptsSheet();
            // The selection arrives after this dialog has been dismissed, so the callback goes to
            // the binder and not to the dialog.
            sheet.selectListener = receipt -> binder.bindOccasion(receipt);
            sheet.show(binder.activity.getSupportFragmentManager(), "OccasionalReceiptSheet");
            this.dismiss();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_share_print);
        // Window size and background are set after setContentView, so the dialog spans the screen
        // width inside a transparent frame.
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        getWindow().setBackgroundDrawableResource(R.color.transparent);

        shareTextView = (SpTextView) findViewById(R.id.txtShareText);
        shareImageView = (SpTextView) findViewById(R.id.txtShareImage);
        occasionalView = (SpTextView) findViewById(R.id.txt_occasional_receipt);
        divider = (View) findViewById(R.id.divider);
        cancelButton = (SpButton) findViewById(R.id.btn_cancel);
        shareTextView.setOnClickListener(this);
        shareImageView.setOnClickListener(this);
        occasionalView.setOnClickListener(this);
        cancelButton.setOnClickListener(this);

        occasionalView.setVisibility(showOccasional ? View.VISIBLE : View.GONE);
        divider.setVisibility(showOccasional ? View.VISIBLE : View.GONE);
        // Back presses and outside touches do not close the dialog; only the cancel button or one
        // of the actions does.
        this.setCancelable(false);
    }
}
