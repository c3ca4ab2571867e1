/*
 * Moves an account row from the lower list to the top list, but only when the row's visibility
 * switch is on. The click target must sit two levels below the row that holds the isvisible switch
 * and the account_no and title texts. The row's own parent is what gets detached from
 * downAccountsLayout.
 */
package app.ui;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Switch;

import ir.lorvilor.www.fontcontrol.SpTextView;
import ir.lorvilor.www.meb_bank.R;

public class AccountSelectClickListener implements View.OnClickListener {
    public final AccountConfigScreen screen;
    public final String cardNo;

    public AccountSelectClickListener(AccountConfigScreen screen, String cardNo) {
        this.screen = screen;
        this.cardNo = cardNo;
    }

    @Override
    public void onClick(View v) {
        ViewGroup view = (ViewGroup) (v.getParent().getParent());
        boolean checked = ((Switch) view.findViewById(R.id.isvisible)).isChecked();

        if (checked) {
            SpTextView accN = view.findViewById(R.id.account_no);
            SpTextView desc = view.findViewById(R.id.title);

            screen.downAccountsLayout.removeView((View) view.getParent());
            screen.addTopAccountView(accN.getText().toString(), desc.getText().toString(), cardNo);
        }
    }
}
