/*
 * Handles the reply to a language change. It re-enables the language rows, then opens the next
 * screen and finishes the language activity. returnClass takes priority, then the authentication
 * screen when forceFinish is set, and otherwise settings. The output and errorinfo are not
 * examined, so the same navigation runs for every reply.
 */
package app.ui;

import android.content.Intent;
import android.widget.LinearLayout;

import app.common.ErrorInfo;

import ir.lorvilor.www.meb_bank.R;
import ir.lorvilor.www.meb_bank.model.output.OutAccount;
import ir.lorvilor.www.meb_bank.networking.ICallBack;
import ir.lorvilor.www.meb_bank.ui.AuthenticationActivity_;
import ir.lorvilor.www.meb_bank.ui.SettingActivity_;

public class AccountSummaryCallback implements ICallBack {
    public final LanguageOptionClickListener owner;

    public AccountSummaryCallback(LanguageOptionClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onResult(Object output, ErrorInfo errorinfo) {
        OutAccount result = (OutAccount) output;

        LinearLayout layout = owner.languageActivity.findViewById(R.id.languages);
        // Every child of the languages layout is enabled before leaving.
        owner.languageActivity.enableAllChildren(layout);

        if (owner.languageActivity.returnClass != null) {
            Intent intent = new Intent(owner.languageActivity, owner.languageActivity.returnClass);
            owner.languageActivity.startActivity(intent);
            owner.languageActivity.finish();
        } else if (owner.languageActivity.forceFinish) {
            Intent intent = new Intent(owner.languageActivity, AuthenticationActivity_.class);
            owner.languageActivity.startActivity(intent);
            owner.languageActivity.finish();
        } else {
            Intent intent = new Intent(owner.languageActivity, SettingActivity_.class);
            owner.languageActivity.startActivity(intent);
            owner.languageActivity.finish();
        }
    }
}
