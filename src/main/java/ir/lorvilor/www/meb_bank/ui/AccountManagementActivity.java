/*
 * Loads the user's accounts from BankApi on every resume and shows them in one draggable list,
 * with favourites between two title rows and the other accounts after the second title row. When
 * the save listener fires, it sends each account row back through BankApi.updateAccounts. Each
 * entry holds the row's tagged account number, whether its checkbox is unchecked (hidden), and
 * whether the row sits above the tag-2 title row (favourite). The accountList field is built by
 * showAccounts and read by the save path, so saving before the first load does nothing.
 */
package ir.lorvilor.www.meb_bank.ui;

import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import com.jmedeisis.draglinearlayout.DragLinearLayout;

import ir.lorvilor.www.fontcontrol.SpTextView;
import ir.lorvilor.www.meb_bank.R;
import ir.lorvilor.www.meb_bank.model.input.inner.InpAccount;
import ir.lorvilor.www.meb_bank.model.output.OutAccount;
import ir.lorvilor.www.meb_bank.model.output.OutUpdateConfig;
import ir.lorvilor.www.meb_bank.model.output.inner.OutAccountInner;
import ir.lorvilor.www.meb_bank.networking.BankApi;
import ir.lorvilor.www.meb_bank.networking.ICallBack;
import ir.lorvilor.www.meb_bank.util.AlertTemplate;
import ir.lorvilor.www.meb_bank.util.Alerts;
import ir.lorvilor.www.meb_bank.util.Convert;
import ir.lorvilor.www.meb_bank.util.ErrorBox;
import ir.lorvilor.www.meb_bank.util.INotifier;
import ir.lorvilor.www.meb_bank.util.Others;
import ir.lorvilor.www.meb_bank.util.Resources;

import java.util.ArrayList;
import java.util.List;

public class AccountManagementActivity extends BaseActivity {

    /**
     * Replaced on every load; as built, its children are the tag-1 title row, the favourite rows,
     * the tag-2 title row, then the other rows, and dragging reorders them.
     */
    DragLinearLayout accountList = null;
    LinearLayout container;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        showSaveButton = true;
        setContentView(R.layout.activity_account_management);
        // Emptied by showAccounts on each load before the new group header is added.
        container = (LinearLayout) findViewById(R.id.container);
        try {
            setTitleText(Resources.getString(this, R.string.account_management));
        } catch (Exception err) {
            err.printStackTrace();
        }


        checkIdleTimeout();
    }

    private void checkIdleTimeout() {
        // The sender and counter arguments are ignored; each save request runs
        // cancelNotifications.
        setSaveFormListener(new INotifier() {
            @Override
            public void alert(Object sender, int counter) {
                cancelNotifications();
            }
        });
    }

    /**
     * Walks accountList in its current, possibly dragged, order, so both the row order and the
     * favourite split come from where the user left the rows.
     */
    private void cancelNotifications() {
        if (accountList == null)
            return;
        List<InpAccount> list = new ArrayList<>();
        // Index of the tag-2 row: with title, two favourites, then separator, this is 3, so only
        // children 0 to 2 count as favourites.
        int startFrom = restartApp();
        for (int i = 0; i < accountList.getChildCount(); i++) {
            View child = accountList.getChildAt(i);
            CheckBox cb = (CheckBox) child.findViewById(R.id.isvisible);
            // Children with no isvisible CheckBox are skipped and send nothing.
            if (cb == null)
                continue;
            InpAccount x = new InpAccount();
            // The tag was set by showAccounts through Convert.toStandarNumbers, not the displayed
            // text.
            x.setAccountno((String) child.getTag());
            x.setHidden(!cb.isChecked());
            x.setFav((i < startFrom) ? true : false);
            list.add(x);
        }

        // If no row was collected, an error alert is shown and no request is made.
        if (list.size() == 0) {
            AlertTemplate.errorAlert(this, null, "حداقل یکی از حساب ها باید انتخاب شده باشند.");
            return;
        }

        BankApi.updateAccounts(AccountManagementActivity.this, list.toArray(new InpAccount[list.size()]), new ICallBack<OutUpdateConfig>() {
            @Override
            public void response(OutUpdateConfig outUpdateConfig, ErrorBox errorBox) {
                if (errorBox.hasException()) {
                    AlertTemplate.anErrorOccured(AccountManagementActivity.this, null);
                    return;
                }

                // On success only a done alert is shown and the activity stays open.
                AlertTemplate.done(AccountManagementActivity.this);

            }

        });
    }

    // returns index of the first row of other accounts
    private int restartApp() {
        // Scans children in their current order, so a dragged separator moves the favourite
        // boundary with it.
        for (int i = 0; i < accountList.getChildCount(); i++) {
            View child = accountList.getChildAt(i);
            Object tag = child.getTag();
            if (tag instanceof Integer) {
                int tagx = (Integer) tag;
                if (tagx == 2) {// post separator
                    return i;
                }
            }
        }
        // Without a tag-2 row the result is -1, so i < -1 never holds and every row is sent as a
        // non-favourite.
        return -1;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Rebuilds the list on every resume, which discards any unsaved reordering or checkbox
        // changes.
        elapsedSeconds();

    }

    private void elapsedSeconds() {
        // hideWaitingDialog runs in the callback on both the success and the error path.
        showWaitingDialog();
        BankApi.getAccounts(AccountManagementActivity.this, false, new ICallBack<OutAccount>() {
            @Override
            public void response(OutAccount outAccount, ErrorBox errorBox) {
                if (!errorBox.hasException()) {
                    showAccounts(outAccount);
                } else {
                    // The error path also closes the Alerts progress and waiting dialogs before
                    // showing the exception.
                    Alerts.hideProgress();
                    Alerts.hideWaiting();
                    AlertTemplate.errorAlert(AccountManagementActivity.this, errorBox.getException());

                }
                hideWaitingDialog();
            }
        });
    }


    private void showAccounts(OutAccount accounts) {

        // Clears the previous load so repeated resumes don't stack duplicate lists.
        container.removeAllViews();
        OutAccountInner[] list = accounts.getResult();

        {
            ViewGroup header = (ViewGroup) inflateGroupHeader("فهرست حساب ها ");
            accountList = (DragLinearLayout) header.findViewById(R.id.content);
            accountList.setContainerScrollView((ScrollView) header.findViewById(R.id.scroller_drag));

            container.addView(header);
        }

        View header = inflateTitleRow(null, "حساب های منتخب");
        // Integer tag 1 marks the first title row; restartApp only looks for tag 2.
        header.setTag(1);
        // Context.getColor(int) exists from API 23; older devices go through Resources.getColor.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            header.setBackgroundColor(getColor(R.color.meb_red));
        } else {
            header.setBackgroundColor(getResources().getColor(R.color.meb_red));
        }
        accountList.addView(header);

        View view;
        // Shared by both passes, so view ids stay distinct: with three accounts, id runs 1001 to
        // 1006 and rows get ids between 2001 and 2006.
        int id = 1000;

        for (int i = 0; i < list.length; i++) {
            id++;
            OutAccountInner account = list[i];

            // The array is scanned twice, favourites first then the rest, keeping server order
            // within each group.
            if (account.isFav()) {
                view = inflateAccountRow(null, true);
                view.setId(id + 1000);
                SpTextView title = (SpTextView) view.findViewById(R.id.title);
                CheckBox cb = (CheckBox) view.findViewById(R.id.isvisible);
                SpTextView accountno = (SpTextView) view.findViewById(R.id.account_no);
                cb.setChecked(!account.isHidden());

                title.setText(account.getTypedesc());
                accountno.setText(Others.toGlobalNumbers(AccountManagementActivity.this, account.getAccountno()));
                // The displayed number uses Others.toGlobalNumbers, while the tag, which the save
                // sends, uses Convert.toStandarNumbers.
                view.setTag(Convert.toStandarNumbers(AccountManagementActivity.this,account.getAccountno()));
                accountList.addView(view);
                accountList.a(view, view.findViewById(R.id.drag));
                view.requestLayout();
            }
        }


        header = inflateTitleRow(null, "حساب های دیگر");
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            header.setBackgroundColor(getColor(R.color.meb_gray_text_1));
        } else {
            header.setBackgroundColor(getResources().getColor(R.color.meb_gray_text_1));
        }
        // restartApp finds this tag-2 row to split favourites from the others.
        header.setTag(2);
        accountList.addView(header);
        accountList.a(header, header.findViewById(R.id.hidden));


        for (int i = 0; i < list.length; i++) {
            id++;
            OutAccountInner account = list[i];

            if (!account.isFav()) {
                view = inflateAccountRow(null, true);
                view.setId(id + 1000);
                SpTextView title = (SpTextView) view.findViewById(R.id.title);
                SpTextView accountno = (SpTextView) view.findViewById(R.id.account_no);
                CheckBox cb = (CheckBox) view.findViewById(R.id.isvisible);
                cb.setChecked(!account.isHidden());

                title.setText(account.getTypedesc());
                accountno.setText(Others.toGlobalNumbers(AccountManagementActivity.this, account.getAccountno()));
                view.setTag(Convert.toStandarNumbers(AccountManagementActivity.this,account.getAccountno()));
                accountList.addView(view);
                accountList.a(view, view.findViewById(R.id.drag));
                view.requestLayout();
            }
        }
    }


    /**
     * With a null root, inflate returns the inflated row itself; the selected value is overwritten
     * in showAccounts from isHidden.
     */
    private View inflateAccountRow(ViewGroup container, boolean selected) {
        View view = (View) getLayoutInflater().inflate(R.layout.layout_account_info_manage, container);
        CheckBox cb = (CheckBox) view.findViewById(R.id.isvisible);
        cb.setChecked(selected);
        return view;
    }

    /**
     * Title rows carry no account tag; showAccounts sets their Integer tag.
     */
    private View inflateTitleRow(ViewGroup container, String str) {
        View view = (View) getLayoutInflater().inflate(R.layout.layout_account_info_manage_title, container);
        ((SpTextView) view.findViewById(R.id.txtinfo)).setText(str);
        return view;
    }

    /**
     * The header's content view must be a DragLinearLayout and scroller_drag a ScrollView, as
     * showAccounts casts both.
     */
    private View inflateGroupHeader(String str) {
        View view = (View) getLayoutInflater().inflate(R.layout.layout_account_group_manage, null);
        ((SpTextView) view.findViewById(R.id.title)).setText(str);

        return view;

    }


}
