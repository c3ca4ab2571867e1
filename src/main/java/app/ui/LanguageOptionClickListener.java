/*
 * Handles a tap on a language option. It disables every option, saves the tapped option's
 * language, direction and country tags both in the AppHelper static fields and in the session
 * stores, and then picks the next step. The choice depends on needUpdate, forceFinish and
 * returnClass: open returnClass, reload accounts through one of two callbacks, or go to
 * authentication.
 */
package app.ui;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import app.util.AppHelper;

import app.common.net.BankApi;

import ir.lorvilor.www.meb_bank.R;
import ir.lorvilor.www.meb_bank.model.input.FeatureType;
import ir.lorvilor.www.meb_bank.ui.AuthenticationActivity_;
import ir.lorvilor.www.meb_bank.ui.SettingActivity_;

public class LanguageOptionClickListener implements View.OnClickListener {

    public final LanguageSelectActivity languageActivity;

    public LanguageOptionClickListener(LanguageSelectActivity languageActivity) {
        this.languageActivity = languageActivity;
    }

    @Override
    public void onClick(View v) {
        ViewGroup parent = (LinearLayout) languageActivity.findViewById(R.id.languages);
        // Disable every language option while the choice is applied
        if (parent != null) {
            for (int i = 0; i < parent.getChildCount(); i++) {
                parent.getChildAt(i).setEnabled(false);
            }
        }
        // Checked before the new language is stored, so forceFinish reflects whether a language
        // had been saved before this tap.
        if (!languageActivity.sessionChecker.languageStore().exists()) {
            languageActivity.forceFinish = true;
        }

        // String.valueOf turns a missing tag into the text "null" rather than throwing.
        AppHelper.language = String.valueOf(v.getTag(R.string.lang_tag));
        languageActivity.sessionChecker.languageStore().put(String.valueOf(v.getTag(R.string.lang_tag)));
        AppHelper.direction = String.valueOf(v.getTag(R.string.direction_tag));
        languageActivity.sessionChecker.directionStore().put(String.valueOf(v.getTag(R.string.direction_tag)));
        AppHelper.country = String.valueOf(v.getTag(R.string.country_tag));
        languageActivity.sessionChecker.countryStore().put(String.valueOf(v.getTag(R.string.country_tag)));

        // Branch order matters. Without needUpdate, the cache is cleared and returnClass opens.
        // With needUpdate and no forceFinish, accounts reload through AccountSummaryCallback. With
        // forceFinish and a returnClass, they reload through AccountCallback. With forceFinish and
        // no returnClass, authentication opens.
        if (!languageActivity.needUpdate) {
            BankApi.clearCache();
            var intent = new Intent(languageActivity, languageActivity.returnClass);
            languageActivity.startActivity(intent);
            languageActivity.finish();
        } else if (!languageActivity.forceFinish) {
            BankApi.clearCache();
            BankApi.getAccounts(languageActivity, FeatureType.DEFAULT, false, false, new AccountSummaryCallback(this));
        } else if (languageActivity.returnClass != null) {
            BankApi.clearCache();
            BankApi.getAccounts(languageActivity, FeatureType.DEFAULT, false, false, new AccountCallback(this));
        } else if (languageActivity.forceFinish) {
            var intent = new Intent(languageActivity, ir.lorvilor.www.meb_bank.ui.AuthenticationActivity_.class);
            languageActivity.startActivity(intent);
            languageActivity.finish();
        } else {
            var intent = new Intent(languageActivity, ir.lorvilor.www.meb_bank.ui.SettingActivity_.class);
            languageActivity.startActivity(intent);
            languageActivity.finish();
        }
    }
}
