/*
 * Loads the account list from BankApi on each resume and on swipe-to-refresh, and renders it into
 * listLayout as grouped rows. onResume clears the refresh flag, starts the load, sets up the click
 * and refresh listeners, tags several views and shows a hint on the settings view. The response
 * callback hides the waiting dialog, then either builds the list with showAccounts or shows an
 * error alert. showAccounts first puts favourite, non-hidden accounts in one group, then sorts a
 * copy by type code and puts the other non-hidden accounts into one group per type. Each row keeps
 * its data in keyed view tags, which its click listener reads to pick the detail screen.
 */
package ir.lorvilor.www.meb_bank.ui;

import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import ir.lorvilor.www.fontcontrol.FontSettings;
import ir.lorvilor.www.fontcontrol.SpTextView;
import ir.lorvilor.www.fontcontrol.TextLocalizer;
import ir.lorvilor.www.meb_bank.R;
import ir.lorvilor.www.meb_bank.model.output.OutAccount;
import ir.lorvilor.www.meb_bank.model.output.inner.OutAccountInner;
import ir.lorvilor.www.meb_bank.networking.BankApi;
import ir.lorvilor.www.meb_bank.networking.ICallBack;
import ir.lorvilor.www.meb_bank.ui.loan.AccountDetailLoanActivity_;
import ir.lorvilor.www.meb_bank.util.AlertTemplate;
import ir.lorvilor.www.meb_bank.util.Convert;
import ir.lorvilor.www.meb_bank.util.ErrorBox;
import ir.lorvilor.www.meb_bank.util.Hints;
import ir.lorvilor.www.meb_bank.util.Others;
import ir.lorvilor.www.meb_bank.util.UIHelper;

import java.util.Arrays;
import java.util.Comparator;

public class AccountsActivity extends BaseActivity
{
    private View.OnClickListener accountClickListener = null;
    private SwipeRefreshLayout swipeRefresh;
    LinearLayout listLayout;
    AppBarLayout appBar2;
    /**
     * True only while a swipe refresh is in progress. onRefresh sets it and onResume clears it,
     * and it stays true after the response arrives until the next onResume. elapsedSeconds and the
     * response callback read it to decide whether to drive the spinner.
     */
    private boolean refreshing = false;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        backEnabled = false;
        setContentView(R.layout.activity_accounts);
        // listLayout is looked up once here and receives every group view; the other views are
        // looked up again on each resume.
        listLayout = (LinearLayout) findViewById(R.id.container);
    }

    @Override
    public void onResume()
    {
        super.onResume();
        refreshing = false;
        // This runs before restartApp assigns swipeRefresh, so on the first resume swipeRefresh is
        // still null. That works only because refreshing was just set to false, so elapsedSeconds
        // and its callback never touch swipeRefresh on this path.
        elapsedSeconds();
        restartApp();
        cancelNotifications();
        try {
            // A failure in localizing or setting the title only prints the stack trace and skips
            // the title.
            setTitleText(TextLocalizer.localize(this,"home"));
        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    private void cancelNotifications()
    {
        // Gives the settings, fab, signout, footer and list views plain string tags. These are
        // separate from the keyed tags that the account rows use.
        View inc_view = findViewById(R.id.inc1);

        View settings = inc_view.findViewById(R.id.setting);
        settings.setTag("20");


        View fab = findViewById(R.id.fab);
        fab.setTag("21");

        View signout = inc_view.findViewById(R.id.signout);
        signout.setTag("22");

        View footer = findViewById(R.id.footer);
        footer.setTag("23");

        View list_view = listLayout;
        list_view.setTag("24");


        // The hint is shown only for the settings view, and the callback passed here has an empty
        // body.
        Hints.showHint(this, settings, TextLocalizer.localize(this,"setting"), TextLocalizer.localize(this,"setting_hint"), false, new com.sa90.materialarcmenu.b_2() {
            @Override
            public void a() {

            }
        });

    }

    private void restartApp()
    {
        // Reads the type and account-number keyed tags of the clicked view and opens
        // AccountDetailActivity_ with them.
        accountClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View source) {

                UIHelper.showActivity(AccountsActivity.this, (String) source.getTag(R.string.type_id_tag), AccountDetailActivity_.class, (String) source.getTag(R.string.account_no_tag), (String) source.getTag(R.string.type_id_tag));

            }
        };


        // swipeRefresh is assigned here, so it is null until the first onResume reaches this line.
        swipeRefresh = (SwipeRefreshLayout) findViewById(R.id.swipeRefresh);
        swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Setting the flag before reloading makes elapsedSeconds turn the spinner on and
                // call BankApi.init() before fetching.
                refreshing = true;
                elapsedSeconds();

            }
        });
    }


    private void elapsedSeconds()
    {
        showWaitingDialog();
        if(refreshing)
        {
            swipeRefresh.setRefreshing(true);
            // Only a pull-to-refresh calls BankApi.init(); a plain resume goes straight to
            // getAccounts.
            BankApi.init();
        }
        BankApi.getAccounts(this, false, new ICallBack() {
            @Override
            public void response(Object result, ErrorBox errorBox) {
                handleResponse((OutAccount) result,errorBox);


            }
            public void handleResponse(OutAccount accounts, ErrorBox errorBox) {
                // The dialog and spinner are cleared before the error check, so both stop on
                // success and on failure.
                hideWaitingDialog();
                if(refreshing)
                    swipeRefresh.setRefreshing(false);
               if (!errorBox.hasException())
                    showAccounts(accounts);
                else
                    AlertTemplate.errorAlert(AccountsActivity.this, errorBox.getException());

            }
        });
    }

    private void showAccounts(OutAccount accounts)
    {
        // Old rows are removed first, so each load rebuilds the whole list instead of appending to
        // it.
        listLayout.removeAllViews();
        // The later sort works on this cloned array, so the array returned by getResult() keeps
        // its order. The favourites pass also runs before the sort and sees the original order.
        OutAccountInner[] list = accounts.getResult().clone();
        // Row IDs come from this counter, which every loop advances for each account, whether the
        // account is shown or not. With 3 accounts, the counting loop leaves it at 1003, the
        // favourites loop uses 1004–1006 by position and the type loop uses 1007–1009, so no two
        // rows share an ID.
        int i = 1000;
        int favCount=0;
        for (OutAccountInner account : list)
        {
            i++;
            // Only visible favourites are counted; the count just decides whether the favourites
            // group is created.
            if (account.isFav() && !account.isHidden())
                favCount++;

        }



        LinearLayout groupView = null;
        LinearLayout groupContainer = null;
    if (favCount>0)
    {
        //favorite:
        groupView = (LinearLayout) createGroupView(TextLocalizer.localize(AccountsActivity.this,"favorite_account"));
        groupContainer = (LinearLayout) groupView.findViewById(R.id.content);
        listLayout.addView(groupView);
        for (OutAccountInner account : list)
        {
            i++;
            if (!account.isFav() || account.isHidden())
                continue;

            double remaining = (account.getBalance());
            View accountView = inflateAccountView(null);
            accountView.setId(i);
            SpTextView accountTitle = (SpTextView) accountView.findViewById(R.id.title);
            SpTextView accountNo = (SpTextView) accountView.findViewById(R.id.account_no);
            SpTextView remainingTitle = (SpTextView) accountView.findViewById(R.id.remaining);
            SpTextView remainingText = (SpTextView) accountView.findViewById(R.id.remaining_txt);

            if (FontSettings.getDirection().equals("rtl"))
                accountTitle.setText(Others.breakBy((account.getTypedesc()), "(", 37, false));
            else
                accountTitle.setText(Others.breakBy((account.getTypedesc()), "--", 37, true));
            accountNo.setText(Others.toGlobalNumbers(this,account.getAccountno()));
            remainingText.setText(Others.toGlobalNumbers(this, Others.formatSeprator(remaining)) + " " + Others.ccyMapper(Convert.toNormalCcy(account.getCcy())));
            if (account.getType().equals("50"))
                remainingText.setTextColor(getResources().getColor(R.color.meb_red));
            groupContainer.addView(accountView);
            // Favourite rows store the account number and currency exactly as received. The
            // per-type rows below store converted forms, and the detail screens receive whichever
            // form the row holds.
            accountView.setTag(R.string.account_no_tag, account.getAccountno());
            accountView.setTag(R.string.type_id_tag, account.getType());
            // The title tag holds the type code, not the description shown in the row.
            accountView.setTag(R.string.title_tag, account.getType());
            accountView.setTag(R.string.subtitle_tag, account.getAccountno());
            accountView.setTag(R.string.ccy_tag, account.getCcy());
            accountView.setTag(R.string.loan_type, account.getLoanType());
            accountView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View source) {
                    // The checks run in order. Type "11" opens the cheque detail screen even when
                    // a loan type is set; otherwise a non-empty loan type opens the loan screen.
                    // Types "10", "13" and "50" open the plain detail screen, and any other type
                    // does nothing.
                    if (source.getTag(R.string.type_id_tag).equals("11"))
                    {
                        UIHelper.showActivity(AccountsActivity.this, (String) source.getTag(R.string.title_tag), (String) source.getTag(R.string.subtitle_tag), AccountDetailWithChequeActivity_.class, (String) source.getTag(R.string.account_no_tag), (String) source.getTag(R.string.type_id_tag), (String) source.getTag(R.string.ccy_tag));
                    }
                    else if (source.getTag(R.string.loan_type)!=null && !((String) source.getTag(R.string.loan_type)).isEmpty())
                    {
                        // The loan screen receives only the account number and the loan type.
                        AccountDetailLoanActivity_.intent(AccountsActivity.this).accountNo((String) source.getTag(R.string.account_no_tag)).loanType((String) source.getTag(R.string.loan_type)).start();

                    }

                    else if(source.getTag(R.string.type_id_tag).equals("10") || source.getTag(R.string.type_id_tag).equals("13") || source.getTag(R.string.type_id_tag).equals("50"))
                    {
                        UIHelper.showActivity(AccountsActivity.this, (String) source.getTag(R.string.title_tag), (String) source.getTag(R.string.subtitle_tag), AccountDetailActivity_.class, (String) source.getTag(R.string.account_no_tag), (String) source.getTag(R.string.type_id_tag), (String) source.getTag(R.string.ccy_tag));
                    }
                }
            });
            accountView.requestLayout();


        }
    }



        // Type codes are compared as strings, so "10" < "11" < "13" < "50" < "60". Arrays.sort on
        // objects is stable, so accounts of the same type keep their order. The raw Comparator
        // casts each element to OutAccountInner.
        Arrays.sort(list, new Comparator() {
            @Override
            public int compare(Object arg0, Object arg1) {
                return compareByType((OutAccountInner) arg0, (OutAccountInner) arg1);
            }

            public int compareByType(OutAccountInner arg0, OutAccountInner arg1) {
                return (arg0.getType().compareTo(arg1.getType()));
            }
        });
        // Holds the type of the group being filled; because the array is sorted, each type change
        // starts a new group, so each type gets one group.
        String cardType = "";

        for (int index = 0; index < list.length; index++)
        {
            i++;
            OutAccountInner account = list[index];
            // Favourites appear only in the favourites group and hidden accounts appear nowhere.
            // The counter has already advanced for the skipped accounts.
            if(account.isFav() || account.isHidden())
                continue;


            double remaining = (account.getBalance());

            if(!cardType.equals(account.getType()))
            {

                    // Before a new group starts, the separator in the last row of the previous
                    // group is hidden. For the first type group, that previous group is the
                    // favourites group, or there is none when no favourites exist.
                    if (groupView != null) {
                        View child =  groupContainer.getChildAt(groupContainer.getChildCount() - 1);
                        if (groupContainer != null && child!=null)
                        {
                            View lastSprator = child.findViewById(R.id.seprator);
                            lastSprator.setVisibility(View.GONE);
                            groupView.requestLayout();
                        }
                    }
                groupView = (LinearLayout) createGroupView(getGroupTitle(account.getType()));
                // The group's ID is the sorted index of its first account, for example 0 for the
                // first type group. Row IDs start above 1000.
                groupView.setId(index);
                groupContainer = (LinearLayout) groupView.findViewById(R.id.content);
                listLayout.addView(groupView);
                cardType = account.getType();

            }


            View accountView = inflateAccountView(null);
            accountView.setId(i);
            SpTextView accountTitle = (SpTextView) accountView.findViewById(R.id.title);
            SpTextView accountNo = (SpTextView) accountView.findViewById(R.id.account_no);
            SpTextView remainingTitle = (SpTextView) accountView.findViewById(R.id.remaining);
            SpTextView remainingText = (SpTextView) accountView.findViewById(R.id.remaining_txt);

            if (FontSettings.getDirection().equals("rtl"))
                accountTitle.setText(Others.breakBy((account.getTypedesc()), "(", 37, false));
            else
                accountTitle.setText(Others.breakBy((account.getTypedesc()), "--", 37, true));
            accountNo.setText(Others.toGlobalNumbers(this,account.getAccountno()));
            remainingText.setText(Others.toGlobalNumbers(this, Others.formatSeprator(remaining)) + " " + Others.ccyMapper(Convert.toNormalCcy(account.getCcy())));
            if (account.getType().equals("50"))
                remainingText.setTextColor(getResources().getColor(R.color.meb_red));



            groupContainer.addView(accountView);
            // In these rows the account-number tag goes through xtoEnglishNumbers, the subtitle
            // through toGlobalNumbers and the currency through ccyMapper.
            accountView.setTag(R.string.account_no_tag, Others.xtoEnglishNumbers(this,account.getAccountno()));
            accountView.setTag(R.string.type_id_tag, account.getType());
            accountView.setTag(R.string.title_tag, account.getType());
            accountView.setTag(R.string.subtitle_tag,Others.toGlobalNumbers(this, account.getAccountno()));
            accountView.setTag(R.string.ccy_tag, Others.ccyMapper(account.getCcy()));
            accountView.setTag(R.string.loan_type, account.getLoanType());
            accountView.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View source) {
                    // Uses the same dispatch order as the favourites rows.
                    if (source.getTag(R.string.type_id_tag).equals("11"))
                    {
                    UIHelper.showActivity(AccountsActivity.this, (String) source.getTag(R.string.title_tag), (String) source.getTag(R.string.subtitle_tag), AccountDetailWithChequeActivity_.class, (String) source.getTag(R.string.account_no_tag), (String) source.getTag(R.string.type_id_tag), (String) source.getTag(R.string.ccy_tag));
                    }
                    else if (source.getTag(R.string.loan_type)!=null && !((String) source.getTag(R.string.loan_type)).isEmpty())
                    {
                        AccountDetailLoanActivity_.intent(AccountsActivity.this).accountNo((String) source.getTag(R.string.account_no_tag)).loanType((String) source.getTag(R.string.loan_type)).start();

                    }

                    else if(source.getTag(R.string.type_id_tag).equals("10") || source.getTag(R.string.type_id_tag).equals("13") || source.getTag(R.string.type_id_tag).equals("50"))
                    {
                        UIHelper.showActivity(AccountsActivity.this, (String) source.getTag(R.string.title_tag), (String) source.getTag(R.string.subtitle_tag), AccountDetailActivity_.class, (String) source.getTag(R.string.account_no_tag), (String) source.getTag(R.string.type_id_tag), (String) source.getTag(R.string.ccy_tag));
                    }
                }
            });
            accountView.requestLayout();

        }



        // No later type change follows the last group, so its final separator is hidden here. If
        // only favourites were shown, that group is the favourites group. If nothing was shown,
        // groupView is null and this is skipped.
        if (groupView != null)
        {

            if(groupContainer!= null)
            {
                View child =  groupContainer.getChildAt(groupContainer.getChildCount() - 1);
                if (child!=null) {
                    View lastSprator = child.findViewById(R.id.seprator);
                    lastSprator.setVisibility(View.GONE);


                }
            }

            groupView.requestLayout();
        }

    }
    /**
     * Maps a type code to a localized group heading. Any code other than the five listed falls
     * back to "others".
     */
    private String getGroupTitle(String type)
    {
        if (type.equals("10"))
            return TextLocalizer.localize(AccountsActivity.this,"barrow_a");
        else if (type.equals("11"))
            return TextLocalizer.localize(AccountsActivity.this,"deposit_a");
        else if (type.equals("13"))
            return TextLocalizer.localize(AccountsActivity.this,"credit_card");
        else if (type.equals("50"))
            return TextLocalizer.localize(AccountsActivity.this,"loan_a");
        else if (type.equals("60"))
            return TextLocalizer.localize(AccountsActivity.this,"long_trm");
        else
            return TextLocalizer.localize(AccountsActivity.this,"others");

    }
    /**
     * On this screen the idle-timeout hook does nothing.
     */
    @Override
    public void checkIdleTimeout()
    {

    }


    /**
     * Called with a null parent, the inflater returns the unattached root of the row layout; the
     * caller adds it to a group container itself.
     */
    private View inflateAccountView(ViewGroup parent)
    {
        return getLayoutInflater().inflate(R.layout.layout_account_info, parent);
    }

    /**
     * Inflates an unattached group layout and sets its heading. Callers then add the rows into its
     * R.id.content child.
     */
    private View createGroupView(String title)
    {
        View view = getLayoutInflater().inflate(R.layout.layout_account_group, null);
        SpTextView t = (SpTextView) view.findViewById(R.id.title);
        t.setText(title);
        return view;

    }

}
