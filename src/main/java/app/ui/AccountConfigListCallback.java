/*
 * Fills the account configuration screen from an account-list response. On success it clears the
 * screen's root layout and builds two titled groups: a draggable group of favourite accounts,
 * stored as topAccountsLayout, and a plain group of the other accounts, stored as
 * downAccountsLayout. Rows go in through the screen's addTopAccountView and addDownAccountView. On
 * failure it resets and hides the progress indicator and shows the error. Either way it ends by
 * calling decrementPending on the screen.
 */
package app.ui;

import android.view.View;
import android.widget.LinearLayout;

import app.util.AppHelper;

import app.common.AlertTemplate;
import app.common.ErrorInfo;
import app.common.ProgressHelper;

import ir.lorvilor.www.fontcontrol.SpTextView;
import ir.lorvilor.www.meb_bank.R;
import ir.lorvilor.www.meb_bank.model.output.OutAccount;
import ir.lorvilor.www.meb_bank.model.output.inner.OutAccountInner;
import ir.lorvilor.www.meb_bank.networking.ICallBack;
import com.jmedeisis.draglinearlayout.DragLinearLayout;

public class AccountConfigListCallback implements ICallBack {
    public final AccountConfigScreen screen;

    public AccountConfigListCallback(AccountConfigScreen screen) {
        this.screen = screen;
    }

    @Override
    public void onResult(Object result, ErrorInfo error) {
        // The cast comes before the error check; a null result casts without failing and is read
        // only on success.
        OutAccount outAccount = (OutAccount) result;

        if (!error.hasException()) {
            // Clearing first means a repeated response replaces both groups instead of stacking
            // more of them.
            screen.rootLayout.removeAllViews();

            OutAccountInner[] items = outAccount.getResult();

            String caption = AppHelper.getLocalizedString(screen, "selected_accounts");

            View rootA = screen.getLayoutInflater().inflate(R.layout.layout_account_group_manage_draggable_v2, null);
            SpTextView textTitleAA = (SpTextView) rootA.findViewById(R.id.title);
            textTitleAA.setText(caption);
            LinearLayout rootAA = (LinearLayout) rootA;
            // Stored on the screen before any addTopAccountView call in the loop below.
            screen.topAccountsLayout = (DragLinearLayout) rootAA.findViewById(R.id.content);

            screen.rootLayout.addView(rootAA);

            for (int i = 0; i < items.length; i++) {
                OutAccountInner item = items[i];

                if (!item.isFav())
                    continue;

                // Items of type "13" pass the number of their first card as the third value. With
                // no cards, both the account number and the card number are empty strings.
                if (item.getType().equals("13")) {
                    if (item.getCardObjs().length != 0) {
                        screen.addTopAccountView(item.getAccountno(), item.getTypedesc(), item.getCardObjs()[0].getCardNo());
                    } else {
                        screen.addTopAccountView("", item.getTypedesc(), "");

                    }
                } else {
                    screen.addTopAccountView(item.getAccountno(), item.getTypedesc(), "");

                }
            }

            caption = AppHelper.getLocalizedString(screen, "other_accounts");

            View rootB = screen.getLayoutInflater().inflate(R.layout.layout_account_group_manage_v2, null);
            SpTextView textTitleAB = (SpTextView) rootB.findViewById(R.id.title);
            textTitleAB.setText(caption);
            LinearLayout rootAB = (LinearLayout) rootB;
            // Stored on the screen before any addDownAccountView call in the loop below.
            screen.downAccountsLayout = (LinearLayout) rootAB.findViewById(R.id.content);

            screen.rootLayout.addView(rootAB);

            for (int i = 0; i < items.length; i++) {
                OutAccountInner item = items[i];

                if (item.isFav())
                    continue;

                // Unlike the favourite loop, a type "13" item with no cards adds no row here.
                // Other items pass an empty card number along with their hidden flag.
                if (item.getType().equals("13")) {
                    if (item.getCardObjs().length != 0) {
                        screen.addDownAccountView(item.getAccountno(), item.getTypedesc(), item.getCardObjs()[0].getCardNo(), item.isHidden());
                    }
                } else {
                    screen.addDownAccountView(item.getAccountno(), item.getTypedesc(), "", item.isHidden());
                }

            }

        } else {
            ProgressHelper.resetProgress();
            ProgressHelper.hideProgress();
            AlertTemplate.handleException(screen, error.exception);
        }

        // Runs on success and on failure alike, so every response ends one pending request.
        screen.decrementPending();
    }
}
