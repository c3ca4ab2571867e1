/*
 * Moves a clicked account entry out of the screen's top accounts container and into the lower
 * list, passing its account number, title and this listener's kind to addDownAccountView.
 */
package app.ui;

import android.view.View;
import android.view.ViewGroup;

import ir.lorvilor.www.fontcontrol.SpTextView;
import ir.lorvilor.www.meb_bank.R;

public class AccountItemClickListener2 implements View.OnClickListener {
    public final AccountConfigScreen screen;
    public final String kind;

    public AccountItemClickListener2(AccountConfigScreen screen, String kind) {

        this.screen = screen;
        this.kind = kind;
    }

    @Override
    public void onClick(View v) {
        // The text fields sit in the grandparent of the clicked view, and the entry that gets
        // removed is that grandparent's parent.
        final ViewGroup layout = (ViewGroup) v.getParent().getParent();

        final SpTextView t1 = layout.findViewById(R.id.account_no);
        final SpTextView t2 = layout.findViewById(R.id.title);

        screen.topAccountsLayout.removeView((View) layout.getParent());

        screen.addDownAccountView(t1.getText().toString(), t2.getText().toString(), kind, false);
    }
}
