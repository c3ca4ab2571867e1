/*
 * Draws the card beneficiary list for AccountManagementActivity. On error it hides the loaders and
 * shows the exception. On success it rebuilds contentLayout as one header group whose
 * DragLinearLayout holds a checked, draggable row per card, and stores that layout in
 * activity.dragLayout. Both branches end with decrementPending on the activity.
 */
package app.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import app.common.AlertTemplate;
import app.common.ErrorInfo;
import app.common.ProgressHelper;
import app.util.AppHelper;

import ir.lorvilor.www.fontcontrol.SpTextView;
import ir.lorvilor.www.meb_bank.R;
import ir.lorvilor.www.meb_bank.model.output.OutBenef;
import ir.lorvilor.www.meb_bank.model.output.inner.OutBenefInner;
import ir.lorvilor.www.meb_bank.networking.ICallBack;
import com.jmedeisis.draglinearlayout.DragLinearLayout;

public class BenefListCallback implements ICallBack {
    public final AccountManagementActivity activity;

    public BenefListCallback(AccountManagementActivity activityInstance) {
        this.activity = activityInstance;
    }

    @Override
    public void onResult(Object result, ErrorInfo cbResult) {
        OutBenef benefList = (OutBenef) result;
        if (cbResult.hasException()) {
            ProgressHelper.hideLoader();
            ProgressHelper.hideProgress();
            AlertTemplate.handleException(activity, cbResult.exception);
        } else {
            // Earlier rows are removed first, so each onResume reply replaces the list instead of
            // stacking a second group.
            activity.contentLayout.removeAllViews();

            OutBenefInner[] accounts = benefList.getResult();
            LayoutInflater layoutInflater = activity.getLayoutInflater();
            // i is raised before each row and the id adds another 1000, so the first row gets 2001
            // and the second 2002; ids follow list position.
            int i = 1000;
            View headerView = layoutInflater.inflate(R.layout.layout_account_group_manage, null);
            SpTextView title = (SpTextView) headerView.findViewById(R.id.title);
            title.setText("فهرست کارت های منتخب");
            LinearLayout headerLayout = (LinearLayout) headerView;
            activity.dragLayout = (DragLinearLayout) headerLayout.findViewById(R.id.content);
            ScrollView scrollView = (ScrollView) headerLayout.findViewById(R.id.scroller_drag);
            // Links the surrounding ScrollView to the drag layout so it can scroll while a row is
            // dragged.
            activity.dragLayout.setContainerScrollView(scrollView);
            activity.contentLayout.addView(headerLayout);
            for (int k = 0; k < accounts.length; ++k) {
                ++i;
                OutBenefInner account = accounts[k];
                View accountView = layoutInflater.inflate(R.layout.layout_account_info_manage, null);
                CheckBox check = (CheckBox) accountView.findViewById(R.id.isvisible);
                // Every row starts checked.
                check.setChecked(true);
                accountView.setId(i + 1000);
                TextView header = (SpTextView) accountView.findViewById(R.id.title);
                TextView into = (SpTextView) accountView.findViewById(R.id.account_no);
                header.setText(account.getTitle() + "(" + account.getBank() + ")");
                into.setText(AppHelper.localizeNumbers(activity, account.getBen()));
                // The tag keeps a cleaned, localized copy of the number, apart from the text shown
                // in into.
                accountView.setTag(AppHelper.cleanAndLocalize(activity, account.getBen()));
                activity.dragLayout.addView(accountView);
                // A drag can start only from the row's drag handle view.
                activity.dragLayout.setViewDraggable(accountView, accountView.findViewById(R.id.drag));
                accountView.requestLayout();
            }
        }
        // Runs after both branches, so every reply lowers the pending count once.
        activity.decrementPending();
    }
}
