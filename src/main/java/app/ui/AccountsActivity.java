/*
 * Loads the user's accounts and renders them as a scrollable list of sections. onResume calls
 * fetchAccounts, which requests the accounts through BankApi with an AccountCallBack. showAccounts
 * takes the response and error and rebuilds accountsContainer: a favorites section first, then the
 * remaining visible accounts sorted and grouped under one header per type. The three flags
 * (refreshing, firstLoad, fetching) are shared between these steps and decide whether a request
 * may start, whether the refresh spinner is shown and whether the first-load fade-in runs.
 */
package app.ui;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import android.text.style.StyleSpan;
import app.util.AppHelper;

import app.common.net.BankApi;
import app.common.ErrorInfo;
import app.common.AlertTemplate;
import app.common.ProgressHelper;
import app.common.AccountIcons;

import ir.lorvilor.www.fontcontrol.SpTextView;
import ir.lorvilor.www.meb_bank.MEBMOBILE_;
import ir.lorvilor.www.meb_bank.R;
import ir.lorvilor.www.meb_bank.components.EmptyStateView;
import ir.lorvilor.www.meb_bank.model.input.FeatureType;
import ir.lorvilor.www.meb_bank.model.output.OutAccount;
import ir.lorvilor.www.meb_bank.model.output.inner.OutAccountInner;
import ir.lorvilor.www.meb_bank.ui.AccountDetailActivity_;
import ir.lorvilor.www.meb_bank.ui.AccountDetailWithChequeActivity_;
import ir.lorvilor.www.meb_bank.ui.accounts.AccountsSkeletonView;
import ir.lorvilor.www.meb_bank.ui.loan.AccountDetailLoanActivity_;

import java.util.Arrays;

/**
 * Base screen for the accounts list; swipeRefresh, skeleton, accountsContainer and emptyState are
 * public and must be non-null before onCreate attaches the refresh listener and before
 * showAccounts runs.
 */
public abstract class AccountsActivity extends BaseActivity {

    /**
     * refreshing marks a pull-to-refresh load: fetchAccounts then shows the spinner and clears the
     * cache, and showAccounts stops the spinner and skips the fade-in. firstLoad stays true until
     * the first animated render.
     */
    public boolean refreshing, firstLoad;
    public SwipeRefreshLayout swipeRefresh;
    public AccountsSkeletonView skeleton;
    public LinearLayout accountsContainer;
    public EmptyStateView emptyState;
    /**
     * Set by fetchAccounts and cleared at the start of showAccounts, so a second request cannot
     * start while one is in flight.
     */
    public boolean fetching = false;

    public AccountsActivity() {
        this.refreshing = false;
        this.firstLoad = true;
        this.fetching = false;
    }

    /**
     * Static and given the activity explicitly, so it can be called from a callback object. On an
     * error it only reports it and leaves the current list in place, but the first-load animation
     * still runs so the skeleton does not stay up.
     */
    public static void showAccounts(AccountsActivity activity, OutAccount outAccount, ErrorInfo errorInfo) {

        activity.fetching = false;
        activity.applyAccountFlags(outAccount);
        // Taken before any view work: first launch (refreshing false, firstLoad true) animates,
        // while a pull-to-refresh or any later load does not.
        boolean shouldAnimate = !activity.refreshing && activity.firstLoad;
        if (activity.refreshing) {
            activity.swipeRefresh.setRefreshing(false);
        }

        if (errorInfo != null && errorInfo.hasException()) {
            AlertTemplate.handleException(activity, errorInfo.exception);
        } else {

            ProgressHelper.hideProgress();
            // Removes the rows of the previous response so a reload does not duplicate them.
            activity.accountsContainer.removeAllViews();

            // The array is cloned because it is sorted further down; the sort reorders the copy,
            // not the array held by outAccount.
            OutAccountInner[] accounts = outAccount.getResult().clone();
            // Raised once per account in each pass, so item ids are distinct within a call. With 3
            // accounts and one favorite, the counting pass ends at 1003, the favorites pass uses
            // 1004–1006 and the grouped pass 1007–1009.
            int generatedId = 1000;
            boolean hasVisibleAccounts = false;
            int favoriteCount = 0;
            final int totalAccounts = accounts.length;
            // Counting pass: learns whether any account is not hidden and how many non-hidden
            // favorites there are, which decides the empty state and whether a favorites section
            // is built.
            for (int i = 0; i < totalAccounts; i++) {
                generatedId++;
                OutAccountInner account = accounts[i];
                if (!account.isHidden()) {
                    hasVisibleAccounts = true;
                    if (account.isFav()) {
                        favoriteCount++;
                    }
                }
            }

            // The empty state appears when the list is empty or every account is hidden.
            activity.emptyState.setVisibility(hasVisibleAccounts ? View.GONE : View.VISIBLE);

            if (hasVisibleAccounts) {
                // Checks all accounts, hidden ones included, and sets the static startup flag at
                // the first one whose typeAccount is "O".
                for (OutAccountInner account : accounts) {
                    if (account.getTypeAccount().equals("O")) {
                        MEBMOBILE_.isStartupDone = true;
                        break;
                    }
                }

                // Stay null when there are no favorites; they seed headerView and contentLayout
                // for the grouped pass below.
                LinearLayout favContentLayout = null;
                LinearLayout favHeaderView = null;
                // Add favorite accounts at top
                if (favoriteCount > 0) {
                    favHeaderView = (LinearLayout) activity.createSectionHeader(AppHelper.getLocalizedString(activity, "favorite_account"));
                    favContentLayout = favHeaderView.findViewById(R.id.content);
                    activity.accountsContainer.addView(favHeaderView);
                    // Runs before the sort, so favorites keep the order they arrived in;
                    // non-favorites and hidden accounts are skipped.
                    for (int j = 0; j < totalAccounts; j++) {
                        // add account view here
                        generatedId++;
                        OutAccountInner account = accounts[j];

                        if (!account.isFav() || account.isHidden()) {
                            continue;
                        }

                        String accountNo = account.getAccountno();
                        double balance = account.getBalance();
                        LayoutInflater inflater = activity.getLayoutInflater();
                        View accountItem = inflater.inflate(R.layout.layout_account_item, null);
                        accountItem.setId(generatedId);
                        ImageView imgAccountType = (ImageView) accountItem.findViewById(R.id.image_account);
                        SpTextView typeDescView = (SpTextView) accountItem.findViewById(R.id.title);
                        SpTextView accountNoView = (SpTextView) accountItem.findViewById(R.id.account_no);
                        ImageView btnCopyAccountView = accountItem.findViewById(R.id.btnCopyAccount);
                        SpTextView balanceTxtView = accountItem.findViewById(R.id.remaining_txt);
                        SpTextView labelBalanceView = accountItem.findViewById(R.id.label_amount_text);

                        int iconRes = AccountIcons.resolveIconRes(accountNo);
                        imgAccountType.setImageResource(iconRes);

                        typeDescView.setText(account.getTypedesc());
                        accountNoView.setText(AppHelper.localizeNumbers(activity, account.getAccountno()));

                        // For type "13" the row shows the first card number instead of the account
                        // number, or nothing when the account has no cards.
                        if (account.getType().equals("13")) {
                            if (account.getCards().length != 0) {
                                accountNoView.setText(AppHelper.localizeNumbers(activity, account.getCards()[0]));
                            } else {
                                accountNoView.setText("");
                            }
                        }

                        String number = AppHelper.localizeNumbers(activity, AppHelper.formatDecimal(balance));
                        String ccy = AppHelper.firstWords(account.getCcy());
                        String ccyText = AppHelper.currencyLabel(ccy);
                        // The span covers only the number, so the amount is bold (style 1 is
                        // Typeface.BOLD) and the space and currency label that follow keep the
                        // normal style.
                        SpannableStringBuilder b = new SpannableStringBuilder();
                        final int numberStart = b.length();
                        b.append(number);
                        b.setSpan(new StyleSpan(1), numberStart, b.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        b.append(" ");
                        b.append(ccyText);
                        balanceTxtView.setText(b);

                        // LOAN
                        if (account.getType().equals("50")) {
                            balanceTxtView.setTextColor(activity.getResources().getColor(R.color.red_new));
                            labelBalanceView.setText(AppHelper.getLocalizedString(activity, "label_remaining_loan"));
                        } else {
                            labelBalanceView.setText(AppHelper.getLocalizedString(activity, "card_balance"));
                        }

                        // The copied value matches what the row shows: the first card for type
                        // "13", otherwise the account number. An empty value hides the copy
                        // button.
                        String copyToClipboard;
                        if (account.getType().equals("13")) {
                            if (account.getCards().length != 0) {
                                copyToClipboard = account.getCards()[0];
                            } else {
                                copyToClipboard = "";
                            }
                        } else {
                            copyToClipboard = account.getAccountno();
                        }


                        if (copyToClipboard.isEmpty()) {
                            btnCopyAccountView.setVisibility(View.GONE);
                        } else {
                            btnCopyAccountView.setVisibility(View.VISIBLE);
                        }

                        btnCopyAccountView.setOnClickListener(v -> {
                            activity.copyAccountNumber(activity, copyToClipboard);
                        });

                        favContentLayout.addView(accountItem);
                        // Read back by AccountItemClickListener. Here the raw account number and
                        // currency code are stored, whereas the grouped pass stores a normalized
                        // number and a currency label.
                        accountItem.setTag(R.string.account_no_tag, account.getAccountno());
                        accountItem.setTag(R.string.type_id_tag, account.getType());
                        accountItem.setTag(R.string.title_tag, account.getType());
                        accountItem.setTag(R.string.subtitle_tag, account.getAccountno());
                        accountItem.setTag(R.string.ccy_tag, account.getCcy());
                        accountItem.setTag(R.string.loan_type, account.getLoanType());

                        accountItem.setOnClickListener(new AccountItemClickListener(activity));
                        accountItem.requestLayout();
                    }
                }

                // Sorting happens after the favorites are added, so only the non-favorite section
                // depends on AccountTypeComparator.
                Arrays.sort(accounts, new AccountTypeComparator(activity));
                LinearLayout contentLayout = favContentLayout;
                // Starts empty so the first non-favorite account opens a header. A header is added
                // each time the type differs from the previous shown account, so a type gets a
                // single header only if the comparator places its accounts next to each other.
                String currentType = "";
                LinearLayout headerView = favHeaderView;
                for (int j = 0; j < totalAccounts; j++) {
                    // add account view here
                    generatedId++;
                    OutAccountInner account = accounts[j];
                    if (account.isFav() || account.isHidden()) {
                        continue;
                    }
                    String accountNo = account.getAccountno();
                    double balance = account.getBalance();

                    // if new type then add holder setting
                    if (!currentType.equals(account.getType())) {
                        // Re-lays out the previous section once it holds at least one row, before
                        // a new section starts.
                        if (headerView != null && contentLayout.getChildAt(contentLayout.getChildCount() - 1) != null) {
                            headerView.requestLayout();
                        }
                        currentType = account.getType();
                        String accountLabel;
                        // Header text is picked by type code; any code not listed falls under
                        // "others".
                        if (currentType.equals("10")) {
                            accountLabel = AppHelper.getLocalizedString(activity, "barrow_a");
                        } else if (currentType.equals("11")) {
                            accountLabel = AppHelper.getLocalizedString(activity, "deposit_a");
                        } else if (currentType.equals("13")) {
                            accountLabel = AppHelper.getLocalizedString(activity, "credit_account");
                        } else if (currentType.equals("50")) {
                            accountLabel = AppHelper.getLocalizedString(activity, "loan_a");
                        } else if (currentType.equals("60")) {
                            accountLabel = AppHelper.getLocalizedString(activity, "long_trm");
                        } else {
                            accountLabel = AppHelper.getLocalizedString(activity, "others");
                        }

                        headerView = (LinearLayout) activity.createSectionHeader(accountLabel);
                        // The header id is the loop index, which stays below the item ids (1001
                        // and up) unless there are more than a thousand accounts.
                        headerView.setId(j);
                        contentLayout = headerView.findViewById(R.id.content);
                        activity.accountsContainer.addView(headerView);
                    }
                    LayoutInflater inflater = activity.getLayoutInflater();
                    View accountItem = inflater.inflate(R.layout.layout_account_item, null);
                    accountItem.setId(generatedId);
                    ImageView imgAccountType = (ImageView) accountItem.findViewById(R.id.image_account);
                    SpTextView typeDescView = (SpTextView) accountItem.findViewById(R.id.title);
                    SpTextView accountNoView = (SpTextView) accountItem.findViewById(R.id.account_no);
                    ImageView btnCopyAccountView = accountItem.findViewById(R.id.btnCopyAccount);
                    SpTextView remainingLabelView = accountItem.findViewById(R.id.remaining);
                    SpTextView balanceTxtView = accountItem.findViewById(R.id.remaining_txt);
                    SpTextView labelBalanceView = accountItem.findViewById(R.id.label_amount_text);

                    int iconRes = AccountIcons.resolveIconRes(accountNo);
                    imgAccountType.setImageResource(iconRes);

                    typeDescView.setText(account.getTypedesc());
                    accountNoView.setText(AppHelper.localizeNumbers(activity, account.getAccountno()));

                    if (account.getType().equals("13")) {
                        if (account.getCards().length != 0) {
                            accountNoView.setText(AppHelper.localizeNumbers(activity, account.getCards()[0]));
                        } else {
                            accountNoView.setText("");
                        }
                    }

                    String number = AppHelper.localizeNumbers(activity, AppHelper.formatDecimal(balance));
                    String ccy = AppHelper.firstWords(account.getCcy());
                    String ccyText = AppHelper.currencyLabel(ccy);
                    SpannableStringBuilder b = new SpannableStringBuilder();
                    final int numberStart = b.length();
                    b.append(number);
                    b.setSpan(new StyleSpan(1), numberStart, b.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    b.append(" ");
                    b.append(ccyText);
                    balanceTxtView.setText(b);

                    // LOAN
                    if (account.getType().equals("50")) {
                        balanceTxtView.setTextColor(activity.getResources().getColor(R.color.red_new));
                        labelBalanceView.setText(AppHelper.getLocalizedString(activity, "label_remaining_loan"));
                    } else {
                        labelBalanceView.setText(AppHelper.getLocalizedString(activity, "card_balance"));
                    }

                    String copyToClipboard;
                    if (account.getType().equals("13")) {
                        if (account.getCards().length != 0) {
                            copyToClipboard = account.getCards()[0];
                        } else {
                            copyToClipboard = "";
                        }
                    } else {
                        copyToClipboard = account.getAccountno();
                    }


                    if (copyToClipboard.isEmpty()) {
                        btnCopyAccountView.setVisibility(View.GONE);
                    } else {
                        btnCopyAccountView.setVisibility(View.VISIBLE);
                    }

                    btnCopyAccountView.setOnClickListener(v -> {
                        activity.copyAccountNumber(activity, copyToClipboard);
                    });

                    // Routing on click reads the tags set after addView below, so it sees their
                    // final values. Type "11" opens the cheque detail screen. Otherwise a
                    // non-empty loan type opens the loan screen with the account and loan type.
                    // Types "10", "13", "50" and "60" open the generic detail screen. Any other
                    // type does nothing. Because "11" is checked first, it wins even when a loan
                    // type is present.
                    accountItem.setOnClickListener(view -> {
                        String accountType = (String) view.getTag(R.string.type_id_tag);
                        if (accountType.equals("11")) {


                            // Chequebook
                            AppHelper.startActivityWithParams(
                                    activity, ((String) view.getTag(R.string.title_tag)), ((String) view.getTag(R.string.subtitle_tag)),
                                    ir.lorvilor.www.meb_bank.ui.AccountDetailWithChequeActivity_.class,
                                    ((String) view.getTag(R.string.account_no_tag)),
                                    ((String) view.getTag(R.string.type_id_tag)),
                                    ((String) view.getTag(R.string.ccy_tag))
                            );


                        } else if (view.getTag(R.string.loan_type) != null && !((String) view.getTag(R.string.loan_type)).isEmpty()) {
                            var loanBuilder = AccountDetailLoanActivity_.intentBuilder(activity);
                            loanBuilder.setAccount((String) view.getTag(R.string.account_no_tag));
                            loanBuilder.setLoanType((String) view.getTag(R.string.loan_type));
                            loanBuilder.start();
                        } else if (accountType.equals("10") || accountType.equals("13") || accountType.equals("50") || accountType.equals("60")) {
                            AppHelper.startActivityWithParams(
                                    activity, ((String) view.getTag(R.string.title_tag)), ((String) view.getTag(R.string.subtitle_tag)),
                                    AccountDetailActivity_.class,
                                    ((String) view.getTag(R.string.account_no_tag)),
                                    ((String) view.getTag(R.string.type_id_tag)),
                                    ((String) view.getTag(R.string.ccy_tag))
                            );
                        }
                    });

                    contentLayout.addView(accountItem);
                    // The number is normalized for the detail screens, the subtitle keeps
                    // localized digits, and the currency tag holds the display label rather than
                    // the raw code.
                    accountItem.setTag(R.string.account_no_tag, AppHelper.normalizeNumbers(activity, account.getAccountno()));
                    accountItem.setTag(R.string.type_id_tag, account.getType());
                    accountItem.setTag(R.string.title_tag, account.getType());
                    accountItem.setTag(R.string.subtitle_tag, AppHelper.localizeNumbers(activity, account.getAccountno()));
                    accountItem.setTag(R.string.ccy_tag, AppHelper.currencyLabel(account.getCcy()));
                    accountItem.setTag(R.string.loan_type, account.getLoanType());

                    accountItem.requestLayout();
                }

                if (headerView != null) {
                    if (contentLayout != null) {
                        contentLayout.getChildAt(contentLayout.getChildCount() - 1);
                    }
                    headerView.requestLayout();
                }

            }
        }

        // First render only: stops the skeleton shimmer and any pending animation, makes the
        // refresh layout visible but fully transparent, and registers FadeInPreDrawListener to run
        // before the next draw.
        if (shouldAnimate) {
            activity.firstLoad = false;
            activity.skeleton.endShimmer();
            activity.skeleton.animate().cancel();

            activity.swipeRefresh.animate().cancel();
            activity.swipeRefresh.setAlpha(0f);
            activity.swipeRefresh.setVisibility(View.VISIBLE);
            activity.swipeRefresh.setEnabled(true);

            activity.swipeRefresh.getViewTreeObserver().addOnPreDrawListener(new FadeInPreDrawListener(activity));

            activity.swipeRefresh.requestLayout();
        }

    }

    /**
     * Does nothing for null or blank input. The trimmed value is copied, and the toast is shown
     * only when AppHelper.copyText reports success.
     */
    public final void copyAccountNumber(Context context, String str) {
        if (str == null || str.trim().isEmpty()) {
            return;
        }

        if (!AppHelper.copyText(context, "account_number", str.trim())) {
            return;
        }

        Toast.makeText(context, AppHelper.getLocalizedString(context, "copied_to_clipboard"), Toast.LENGTH_SHORT).show();
    }


    /**
     * Inflated with no parent so the caller decides where it goes; rows are later added to its
     * R.id.content child.
     */
    public final View createSectionHeader(String title) {
        View headerView = getLayoutInflater().inflate(R.layout.layout_account_holder, null);
        SpTextView header = (SpTextView) headerView.findViewById(R.id.title);
        header.setText(title);
        return headerView;
    }

    /**
     * Returns at once while a request is in flight. On a pull-to-refresh it shows the spinner and
     * clears the BankApi cache before the request, so the reload does not reuse cached data.
     */
    public final void fetchAccounts() {
        if (this.fetching) {
            Log.d("AccountsActivity", "Fetch already in progress, skipping");
            return;
        }

        this.fetching = true;
        if (this.refreshing) {
            this.swipeRefresh.setRefreshing(true);
            BankApi.clearCache();
        }

        BankApi.getAccounts(this, FeatureType.DEFAULT, false, true, new AccountCallBack(this));
    }

    /**
     * Restores alpha to 1 so the skeleton is fully opaque if it is made visible again after a
     * fade.
     */
    public void hideSkeleton() {
        this.skeleton.setVisibility(View.GONE);
        this.skeleton.setAlpha(1f);
    }

    /**
     * The notification permission is requested only on API 33 and later and only when it is
     * missing. Request code 1001 matches the check in onRequestPermissionsResult.
     */
    @Override
    public void onCreate(Bundle intent) {
        super.onCreate(intent);
        this.closeTopVisible = false;
        setContentView(R.layout.activity_accounts);

        // Request notifications permission on Android 13+
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            if (ActivityCompat.checkSelfPermission(this,
                    Manifest.permission.POST_NOTIFICATIONS
            ) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(this, new String[]{
                                Manifest.permission.POST_NOTIFICATIONS
                        },
                        1001);
            }
        }


        // swipeRefresh must already be bound here, or this line fails with a NullPointerException.
        swipeRefresh.setOnRefreshListener(new ReloadSwipeListener(this));

    }

    /**
     * Stops the shimmer while the screen is not visible; onResume restarts it if the skeleton is
     * still shown.
     */
    @Override
    public void onPause() {
        if (this.skeleton != null) {
            this.skeleton.endShimmer();
        }
        super.onPause();
    }

    /**
     * Only logs the outcome. An empty results array, which Android returns when the request is
     * interrupted, is logged as a denial.
     */
    @Override
    public void onRequestPermissionsResult(int code, String[] perms, int[] results) {
        super.onRequestPermissionsResult(code, perms, results);
        if (code == 1001) {
            if (results.length > 0 && results[0] == PackageManager.PERMISSION_GRANTED) {
                Log.d("Permission", "Notification permission granted ✅");
            } else {
                Log.w("Permission", "Notification permission denied ❌");
            }
        }
    }


    /**
     * Clears refreshing so a fetch started on resume is not treated as a pull-to-refresh: no
     * spinner and no cache clear.
     */
    @Override
    public void onResume() {
        super.onResume();
        refreshing = false;
        View fun = findViewById(R.id.inc1);
        View setting = fun.findViewById(R.id.setting);
        setting.setTag("20");
        View btnTransfer = findViewById(R.id.fab);
        btnTransfer.setTag("21");
        View btnLogout = fun.findViewById(R.id.signout);
        btnLogout.setTag("22");
        View footer = findViewById(R.id.footer);
        footer.setTag("23");
        accountsContainer.setTag("24");
        // Schedules a prompt on the settings button using the localized title and hint strings.
        AppHelper.showPromptDelayed(this, setting, AppHelper.getLocalizedString(this, "setting"), AppHelper.getLocalizedString(this, "setting_hint"), new EmptyAdapterListener(this));
        if (this.skeleton != null && this.skeleton.getVisibility() == View.VISIBLE) {
            this.skeleton.beginShimmer();
        }

        // Skips the call while a request is pending; fetchAccounts also checks this itself.
        if (!this.fetching) {
            fetchAccounts();
        }
        // Toolbar setup is wrapped so any failure there only prints a stack trace and does not
        // abort onResume.
        try {
            titleText = AppHelper.getLocalizedString(this, "home");
            setupToolbar();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
