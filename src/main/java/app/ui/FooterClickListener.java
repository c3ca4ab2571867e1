/*
 * Handles taps on footer items. A view tagged with the string "1" is ignored. If the screen has a
 * footerItemCallback, that callback receives a new FooterClickEvent and the view id, and no
 * navigation happens. Otherwise the id chooses the home, cards, more or notifications activity,
 * which startActivityClearTop opens with its name string. Unknown ids do nothing.
 */
package app.ui;

import android.view.View;

import app.util.AppHelper;

import model.bean.FooterClickEvent;

import ir.lorvilor.www.meb_bank.R;
import ir.lorvilor.www.meb_bank.ui.AccountsActivity_;
import ir.lorvilor.www.meb_bank.ui.MoreActivity_;
import ir.lorvilor.www.meb_bank.ui.NotificationActivity_;
import ir.lorvilor.www.meb_bank.ui.card.CardActivity_;

public class FooterClickListener implements View.OnClickListener {
    public final ScrollScreen owner;

    public FooterClickListener(ScrollScreen activity) {
        this.owner = activity;
    }

    @Override
    public void onClick(View v) {
        Object tag = v.getTag();
        // equals against the String "1", so a non-string tag never matches.
        if (tag != null && tag.equals("1")) {
            return;
        }

        boolean shouldNavigate = true;

        if (owner.footerItemCallback != null) {
            FooterClickEvent event = new FooterClickEvent();
            owner.footerItemCallback.onSelect(event, v.getId());
            shouldNavigate = false;
        }

        if (shouldNavigate) {
            switch (v.getId()) {
                case R.id.f_home:
                    AppHelper.startActivityClearTop(owner, "home", AccountsActivity_.class);
                    break;
                case R.id.f_card:
                    AppHelper.startActivityClearTop(owner, "cards", CardActivity_.class);
                    break;
                case R.id.f_mor:
                    AppHelper.startActivityClearTop(owner, "othersinfo", MoreActivity_.class);
                    break;
                case R.id.f_not:
                    AppHelper.startActivityClearTop(owner, "messages", NotificationActivity_.class);
                    break;
            }
        }
    }
}
