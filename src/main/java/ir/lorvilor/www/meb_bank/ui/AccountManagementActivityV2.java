/*
 * Loads the user's accounts and splits them into two lists. Favourites go in a draggable list and
 * are always sent as visible; the other accounts go in a plain list, each with a visibility
 * Switch. Tapping a row's star moves it between the lists, and rows are built only by
 * addSelectedAccountRow and addOtherAccountRow. On save, every selected row is sent as a favourite
 * in its dragged order, followed by the other rows. After a successful update it clears the
 * BankApi cache and closes the activity once the done alert's callback fires.
 */
package ir.lorvilor.www.meb_bank.ui;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;

import com.jmedeisis.draglinearlayout.DragLinearLayout;

import ir.lorvilor.www.fontcontrol.SpTextView;
import ir.lorvilor.www.fontcontrol.TextLocalizer;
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

import java.util.ArrayList;
import java.util.List;

public class AccountManagementActivityV2 extends BaseActivity {

    /**
     * Null until the first load, during which time a save returns without sending anything;
     * replaced on every load.
     */
    DragLinearLayout selectedList = null;
    /**
     * Filled only through addOtherAccountRow, so each child holds the isvisible Switch the save
     * reads.
     */
    LinearLayout otherList = null;
    LinearLayout container;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        showSaveButton = true;
        setContentView(R.layout.activity_account_management_v2);
        container = (LinearLayout) findViewById(R.id.container);
        try {
            // Text comes from TextLocalizer by key; a failure is printed and onCreate continues.
            setTitleText(TextLocalizer.getText(this, "account_management"));
        } catch (Exception err) {
            err.printStackTrace();
        }


        checkIdleTimeout();
    }

    private void checkIdleTimeout() {
        // Every save request goes to cancelNotifications; the arguments are unused.
        setSaveFormListener(new INotifier() {
            @Override
            public void alert(Object sender, int counter) {
                cancelNotifications();
            }
        });
    }

    /**
     * Builds one entry per row. With two selected rows and three others, five entries are sent,
     * and the first two are favourites in their dragged order. No minimum is checked, so empty
     * lists still send a request.
     */
    private void cancelNotifications() {
        if (selectedList == null)
            return;
        List<InpAccount> list = new ArrayList<>();

        for (int i = 0; i < selectedList.getChildCount(); i++) {
            View child = selectedList.getChildAt(i);
            InpAccount x = new InpAccount();
            // The tag holds the Convert.toStandarNumbers form; it is passed through
            // Others.xtoEnglishNumbers before sending.
            x.setAccountno(Others.xtoEnglishNumbers(this, (String) child.getTag()));
            // Selected accounts are never sent as hidden, whatever their earlier state.
            x.setHidden(false);
            x.setFav(true);
            list.add(x);
        }

        for (int i = 0; i < otherList.getChildCount(); i++) {
            View child = otherList.getChildAt(i);
            Switch cb = (Switch) child.findViewById(R.id.isvisible);
            InpAccount x = new InpAccount();
            x.setAccountno(Others.xtoEnglishNumbers(this, (String) child.getTag()));
            // A checked Switch means visible, so hidden is its negation.
            x.setHidden(!cb.isChecked());
            x.setFav(false);
            list.add(x);
        }

        BankApi.updateAccounts(AccountManagementActivityV2.this, list.toArray(new InpAccount[list.size()]), new ICallBack<OutUpdateConfig>() {
            @Override
            public void response(OutUpdateConfig outUpdateConfig, ErrorBox errorBox) {
                if (errorBox.hasException()) {
                    AlertTemplate.anErrorOccured(AccountManagementActivityV2.this, null);
                    return;
                }
                // The cache is cleared only after a successful update; on error the activity stays
                // open with an error alert.
                BankApi.clearCache();
                AlertTemplate.done(AccountManagementActivityV2.this, new ICallBack() {
                    @Override
                    public void response(Object o, ErrorBox errorBox) {
                        // The activity closes only when the done alert calls back.
                        finish();
                    }
                });

            }

        });
    }


    @Override
    public void onResume() {
        super.onResume();
        // Reloads on every resume, discarding unsaved moves, order and switch changes.
        restartApp();

    }

    private void restartApp() {
        showWaitingDialog();
        // Clears the cache before every fetch, so each visit requests the list again.
        BankApi.clearCache();
        BankApi.getAccounts(this, false, new ICallBack<OutAccount>() {
            @Override
            public void response(OutAccount outAccount, ErrorBox errorBox) {
                if (!errorBox.hasException()) {
                    showAccounts(outAccount);
                } else {
                    Alerts.hideProgress();
                    Alerts.hideWaiting();
                    AlertTemplate.errorAlert(AccountManagementActivityV2.this, errorBox.getException());

                }
                hideWaitingDialog();
            }
        });
    }


    private void showAccounts(OutAccount accounts) {

        // Clears the previous load so repeated resumes don't duplicate sections.
        container.removeAllViews();
        OutAccountInner[] list = accounts.getResult();

        //------------------Selected Accounts----------------------------
        {
            ViewGroup header = (ViewGroup) inflateDraggableGroupHeader(TextLocalizer.getText(this, "selected_accounts"));
            // Reassigned each load; the save reads from whichever lists were built last.
            selectedList = (DragLinearLayout) header.findViewById(R.id.content);
            container.addView(header);
            //----------------load selected List -------------
            for (int i = 0; i < list.length; i++) {
                OutAccountInner account = list[i];
                // Favourites are added in server order; the user can then drag them.
                if (account.isFav())
                    addSelectedAccountRow(account.getAccountno(), account.getTypedesc());
            }
        }


        //------------------Other Accounts----------------------------
        {
            ViewGroup header = (ViewGroup) inflateGroupHeader(TextLocalizer.getText(this, "other_accounts"));
            otherList = (LinearLayout) header.findViewById(R.id.content);
            container.addView(header);
            //----------------load other List -------------

            for (int i = 0; i < list.length; i++) {
                OutAccountInner account = list[i];

                if (!account.isFav()) {
                    // The isHidden flag is passed into the parameter named visible.
                    addOtherAccountRow(account.getAccountno(), account.getTypedesc(), account.isHidden());

                }
            }
        }


    }

    /**
     * Callers pass a hidden flag here: showAccounts passes isHidden, and a row moved down passes
     * false. The Switch starts at its negation, so a non-hidden account gets a checked Switch, the
     * favn icon and dark text, while a hidden one gets favd and gray text. The row is appended at
     * the end of otherList.
     */
    private void addOtherAccountRow(String accountno, String title, boolean visible) {
        View view;
        // The true set by inflateOtherAccountRow is overwritten two lines below.
        view = inflateOtherAccountRow(null, true);
        SpTextView spTitle = (SpTextView) view.findViewById(R.id.title);
        SpTextView spAccountno = (SpTextView) view.findViewById(R.id.account_no);
        Switch cb = (Switch) view.findViewById(R.id.isvisible);
        cb.setChecked(!visible);
        final ImageView fav = (ImageView) view.findViewById(R.id.fav);
        if (!visible) {
            fav.setImageDrawable(getResources().getDrawable(R.drawable.favn));
            spAccountno.setTextColor(getResources().getColor(R.color.meb_darkgray));
            spTitle.setTextColor(getResources().getColor(R.color.meb_black));
        } else {
            fav.setImageDrawable(getResources().getDrawable(R.drawable.favd));
            spAccountno.setTextColor(getResources().getColor(R.color.meb_gray));
            spTitle.setTextColor(getResources().getColor(R.color.meb_gray));
        }
        spTitle.setText(title);
        fav.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The star's grandparent holds the row's views, and that view's parent is the row
                // added to otherList, which is what gets removed.
                ViewGroup rr = (ViewGroup) v.getParent().getParent();
                Switch cb = (Switch) rr.findViewById(R.id.isvisible);
                // Only a row whose Switch is checked can be moved up; tapping the star on an
                // unchecked row does nothing.
                if (cb.isChecked()) {
                    SpTextView spAccountNo = (SpTextView) rr.findViewById(R.id.account_no);
                    SpTextView spTitle = (SpTextView) rr.findViewById(R.id.title);

                    otherList.removeView((View) rr.getParent());
                    // Re-adds from the displayed texts, so the number goes through the conversions
                    // again and the row lands at the end of selectedList.
                    addSelectedAccountRow(spAccountNo.getText().toString(), spTitle.getText().toString());
                }
            }
        });
        // Keeps the icon and text colours in step with the Switch, using the same rule as the
        // initial setup.
        cb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                ViewGroup r = (ViewGroup) buttonView.getParent().getParent();
                ImageView fav = (ImageView) r.findViewById(R.id.fav);
                SpTextView spAccountno = (SpTextView) r.findViewById(R.id.account_no);
                SpTextView spTitle = (SpTextView) r.findViewById(R.id.title);
                if (isChecked) {
                    fav.setImageDrawable(getResources().getDrawable(R.drawable.favn));
                    spAccountno.setTextColor(getResources().getColor(R.color.meb_darkgray));
                    spTitle.setTextColor(getResources().getColor(R.color.meb_black));
                } else {
                    fav.setImageDrawable(getResources().getDrawable(R.drawable.favd));
                    spAccountno.setTextColor(getResources().getColor(R.color.meb_gray));
                    spTitle.setTextColor(getResources().getColor(R.color.meb_gray));
                }
            }
        });

        spAccountno.setText(Others.toGlobalNumbers(AccountManagementActivityV2.this, accountno));
        // The save path reads this tag, not the displayed number.
        view.setTag(Convert.toStandarNumbers(AccountManagementActivityV2.this, accountno));
        otherList.addView(view);
        view.requestLayout();

    }

    /**
     * Used both for the initial load and for rows moved up from otherList; each call appends at
     * the end of selectedList.
     */
    private void addSelectedAccountRow(String accountno, String title) {
        View view;
        view = inflateSelectedAccountRow(null);
        SpTextView spTitle = (SpTextView) view.findViewById(R.id.title);
        SpTextView spAccountno = (SpTextView) view.findViewById(R.id.account_no);
        final ImageView fav = (ImageView) view.findViewById(R.id.favn);
        LinearLayout lay = (LinearLayout) view.findViewById(R.id.drag);
        fav.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The same nesting as the other list's star: the grandparent's parent is the row
                // in selectedList.
                ViewGroup rr = (ViewGroup) v.getParent().getParent();
                SpTextView spAccountNo = (SpTextView) rr.findViewById(R.id.account_no);
                SpTextView spTitle = (SpTextView) rr.findViewById(R.id.title);

                selectedList.removeView((View) rr.getParent());
                // Passing false makes the returned row's Switch checked, so it is still sent as
                // visible.
                addOtherAccountRow(spAccountNo.getText().toString(), spTitle.getText().toString(), false);
            }
        });
        spTitle.setText(title);
        spAccountno.setText(Others.toGlobalNumbers(AccountManagementActivityV2.this, accountno));
        view.setTag(Convert.toStandarNumbers(AccountManagementActivityV2.this, accountno));
        selectedList.addView(view);
        selectedList.a(view, lay);
        view.requestLayout();

    }

    private View inflateSelectedAccountRow(ViewGroup container) {
        View view = (View) getLayoutInflater().inflate(R.layout.layout_account_info_manage_v2_top, container);
        return view;
    }

    /**
     * The selected value is overwritten by addOtherAccountRow.
     */
    private View inflateOtherAccountRow(ViewGroup container, boolean selected) {
        View view = (View) getLayoutInflater().inflate(R.layout.layout_account_info_manage_v2_down, container);
        Switch cb = (Switch) view.findViewById(R.id.isvisible);
        cb.setChecked(selected);
        return view;
    }


    /**
     * The content view must be a LinearLayout, as showAccounts casts it for otherList.
     */
    private View inflateGroupHeader(String str) {
        View view = (View) getLayoutInflater().inflate(R.layout.layout_account_group_manage_v2, null);
        ((SpTextView) view.findViewById(R.id.title)).setText(str);
        return view;

    }

    /**
     * The content view must be a DragLinearLayout, as showAccounts casts it for selectedList.
     */
    private View inflateDraggableGroupHeader(String str) {
        View view = (View) getLayoutInflater().inflate(R.layout.layout_account_group_manage_draggable_v2, null);
        ((SpTextView) view.findViewById(R.id.title)).setText(str);
        return view;

    }


}
