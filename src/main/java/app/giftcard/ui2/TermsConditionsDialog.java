/*
 * Modal dialog that shows a title and terms text and calls OnTermsAcceptedListener when the submit
 * button is pressed. The constructor only stores the strings. Views are looked up and filled in
 * onCreate, where each non-empty string is passed to AppHelper.getLocalizedString as a key.
 */
package app.giftcard.ui2;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.view.Window;
import android.widget.Button;

import app.util.AppHelper;

import ir.lorvilor.www.fontcontrol.SpTextView;
import ir.lorvilor.www.meb_bank.R;

public class TermsConditionsDialog extends Dialog implements View.OnClickListener {
    public SpTextView txtContent;
    public SpTextView txtTitle;
    public Button btn_submit;
    public String content = "";
    public String title = "";
    public Context context;
    public OnTermsAcceptedListener listener;

    public TermsConditionsDialog(Context context, String title, String content, OnTermsAcceptedListener listener) {
        super(context);
        this.context = context;
        this.title = title;
        this.content = content;
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        // The listener runs before the dialog is dismissed.
        listener.onAccept();
        dismiss();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_gift_card_terms_conditions);

        txtTitle = findViewById(R.id.txtTitle);
        txtContent = (SpTextView) findViewById(R.id.txtContent);
        btn_submit = (Button) findViewById(R.id.btn_submit);
        btn_submit.setOnClickListener(this);

        // Lets long terms content scroll inside the text view.
        txtContent.setMovementMethod(new ScrollingMovementMethod());

        // An empty string keeps whatever text the layout defines.
        if (!(content.isEmpty()))
            txtContent.setText(AppHelper.getLocalizedString(context,content));
        if (!(title.isEmpty()))
            txtTitle.setText(AppHelper.getLocalizedString(context,title));

        // Back presses and outside touches do not close the dialog, so the submit button is the
        // way out it offers.
        setCancelable(false);
    }

    public interface OnTermsAcceptedListener {
        void onAccept();
    }
}
