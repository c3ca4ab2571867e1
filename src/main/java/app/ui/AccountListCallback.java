/*
 * Rebuilds the account-management list from an account-fetch response. On success it clears the
 * activity's container and inflates a group layout holding a draggable list. It fills that list
 * with a header, the favourite accounts, a second header, then the remaining accounts, keeping
 * response order within each group. On failure it hides and clears the progress indicator and
 * passes the exception to the shared alert handler. Both paths end with one decrementPending call
 * on the activity, which balances the request started in onResume.
 */
package app.ui;

import android.app.Activity;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ScrollView;
import android.widget.TextView;

import app.common.AlertTemplate;
import app.common.ErrorInfo;
import app.common.ProgressHelper;
import app.util.AppHelper;

import ir.lorvilor.www.fontcontrol.SpTextView;
import ir.lorvilor.www.meb_bank.R;
import ir.lorvilor.www.meb_bank.model.output.OutAccount;
import ir.lorvilor.www.meb_bank.model.output.inner.OutAccountInner;
import ir.lorvilor.www.meb_bank.networking.ICallBack;
import com.jmedeisis.draglinearlayout.DragLinearLayout;

public class AccountListCallback implements ICallBack
{
    /**
     * Activity whose accountContainer and accountList fields this callback writes, and whose row
     * and header factories it uses.
     */
    public final AccountManagementActivity2 activity;

    public AccountListCallback(final AccountManagementActivity2 activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(final Object result, final ErrorInfo errorInfo) {
        // The cast runs before the error check, so the result must be an OutAccount or null; it is
        // only dereferenced on the success path.
        final OutAccount acc = (OutAccount)result;
        if (!errorInfo.hasException()) {
            // Clearing first means each new response, one per onResume, replaces the previous list
            // instead of appending a second copy.
            this.activity.accountContainer.removeAllViews();
            final OutAccountInner[] accounts = acc.getResult();
            final View accountView = this.activity.getLayoutInflater().inflate(R.layout.layout_account_group_manage, (ViewGroup)null);
            final SpTextView title = (SpTextView)accountView.findViewById(R.id.title);
            title.setText((CharSequence)"\u0641\u0647\u0631\u0633\u062a \u062d\u0633\u0627\u0628 \u0647\u0627 ");
            // accountList is replaced with the new group's content view on every success, and the
            // group's scroll view is attached so the drag layout knows which scroll view holds it.
            this.activity.accountList = (DragLinearLayout)accountView.findViewById(R.id.content);
            this.activity.accountList.setContainerScrollView((ScrollView)accountView.findViewById(R.id.scroller_drag));
            this.activity.accountContainer.addView(accountView);
            // index starts at 1000 and is bumped once per account in each loop, and row ids are
            // index + 1000. Example: with 3 accounts the first pass can use ids 2001-2003 and the
            // second pass 2004-2006, so ids stay distinct even though each account is added in
            // only one pass.
            int index = 1000;
            final View titleView = this.activity.createAccountTitleView(null, "\u062d\u0633\u0627\u0628 \u0647\u0627\u06cc \u0645\u0646\u062a\u062e\u0628");
            // Tag 1 marks the favourites header and tag 2 the second header, while account rows
            // are tagged with their account-number string, so rows and headers can be told apart
            // by tag.
            titleView.setTag((Object)Integer.valueOf(1));
            // Context.getColor(int) exists from API 23; older versions go through
            // Resources.getColor instead.
            if (Build.VERSION.SDK_INT >= 23) {
                titleView.setBackgroundColor(this.activity.getColor(R.color.meb_red));
            } else {
                titleView.setBackgroundColor(this.activity.getResources().getColor(R.color.meb_red));
            }
            this.activity.accountList.addView(titleView);
            // First pass: only accounts flagged favourite, placed under the first header.
            for (int i = 0; i < accounts.length; ++i) {
                ++index;
                final OutAccountInner item = accounts[i];
                if (item.isFav()) {
                    final View accountInfoView = this.activity.createAccountInfoView(null, true);
                    accountInfoView.setId(index + 1000);
                    final SpTextView txtTitle = (SpTextView)accountInfoView.findViewById(R.id.title);
                    final CheckBox isVisible = (CheckBox)accountInfoView.findViewById(R.id.isvisible);
                    final TextView txtAccountNo = (SpTextView)accountInfoView.findViewById(R.id.account_no);
                    // The checkbox reads as visible when the account is not hidden, overriding the
                    // true preset by createAccountInfoView.
                    isVisible.setChecked(!item.isHidden());
                    txtTitle.setText((CharSequence)item.getTypedesc());
                    txtAccountNo.setText((CharSequence)AppHelper.localizeNumbers(this.activity, item.getAccountno()));
                    // The tag holds the number after AppHelper.cleanAndLocalize, which is separate
                    // from the localizeNumbers text shown on screen.
                    accountInfoView.setTag((Object)AppHelper.cleanAndLocalize(this.activity, item.getAccountno()));
                    this.activity.accountList.addView(accountInfoView);
                    // Only the row's drag handle view starts a drag, not the whole row.
                    this.activity.accountList.setViewDraggable(accountInfoView, accountInfoView.findViewById(R.id.drag));
                    accountInfoView.requestLayout();
                }
            }
            final View hiddenAccountTitleView = this.activity.createAccountTitleView(null, "\u062d\u0633\u0627\u0628 \u0647\u0627\u06cc \u062f\u06cc\u06af\u0631");
            if (Build.VERSION.SDK_INT >= 23) {
                hiddenAccountTitleView.setBackgroundColor(this.activity.getColor(R.color.meb_gray_text_1));
            } else {
                hiddenAccountTitleView.setBackgroundColor(this.activity.getResources().getColor(R.color.meb_gray_text_1));
            }
            hiddenAccountTitleView.setTag((Object)Integer.valueOf(2));
            this.activity.accountList.addView(hiddenAccountTitleView);
            // Unlike the first header, this header is registered as draggable, using its hidden
            // child view as the handle.
            this.activity.accountList.setViewDraggable(hiddenAccountTitleView, hiddenAccountTitleView.findViewById(R.id.hidden));
            // Second pass over the same array: accounts not flagged favourite, placed under the
            // second header.
            for (int i = 0; i < accounts.length; ++i) {
                ++index;
                final OutAccountInner item = accounts[i];
                if (!item.isFav()) {
                    final View accountInfoView = this.activity.createAccountInfoView(null, true);
                    accountInfoView.setId(index + 1000);
                    final TextView txtTitle2 = (SpTextView)accountInfoView.findViewById(R.id.title);
                    final TextView txtAccountNo2 = (SpTextView)accountInfoView.findViewById(R.id.account_no);
                    final CheckBox isVisible2 = (CheckBox)accountInfoView.findViewById(R.id.isvisible);
                    isVisible2.setChecked(!item.isHidden());
                    txtTitle2.setText((CharSequence)item.getTypedesc());
                    txtAccountNo2.setText((CharSequence)AppHelper.localizeNumbers(this.activity, item.getAccountno()));
                    accountInfoView.setTag((Object)AppHelper.cleanAndLocalize(this.activity, item.getAccountno()));
                    this.activity.accountList.addView(accountInfoView);
                    this.activity.accountList.setViewDraggable(accountInfoView, accountInfoView.findViewById(R.id.drag));
                    accountInfoView.requestLayout();
                }
            }
        }
        else {
            // Error path: the progress indicator is hidden and cleared before the alert is shown.
            ProgressHelper.hide();
            ProgressHelper.clear();
            AlertTemplate.handleException((Activity)this.activity, errorInfo.exception);
        }
        // This runs on both paths, so each fetch releases the pending count exactly once.
        this.activity.decrementPending();
    }
}
