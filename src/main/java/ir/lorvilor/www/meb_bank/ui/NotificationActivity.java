/*
 * Shows pending bank messages grouped by sign type, with one summary row and a count for each kind
 * of item. On each resume it binds the pull-to-refresh gesture, sets the title from the launching
 * intent, and requests the messages through BankApi.getMessages. The callback then shows an error,
 * shows an empty state, or rebuilds the list through showMessages. The refreshing flag is shared
 * by the swipe listener and the callback, so the spinner starts before a request and stops after
 * its answer. Tapping a transaction summary opens a detail screen for a result, and the action it
 * returns picks the alert that onActivityResult shows.
 */
package ir.lorvilor.www.meb_bank.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import ir.lorvilor.www.fontcontrol.SpTextView;
import ir.lorvilor.www.fontcontrol.TextLocalizer;
import ir.lorvilor.www.meb_bank.R;
import ir.lorvilor.www.meb_bank.model.dto.Wrapper;
import ir.lorvilor.www.meb_bank.model.output.OutMessage;
import ir.lorvilor.www.meb_bank.model.output.inner.OutMessageInner;
import ir.lorvilor.www.meb_bank.model.output.inner.OutMsgBill;
import ir.lorvilor.www.meb_bank.model.output.inner.OutMsgCheque;
import ir.lorvilor.www.meb_bank.model.output.inner.OutMsgLoan;
import ir.lorvilor.www.meb_bank.model.output.inner.OutMsgRejcheque;
import ir.lorvilor.www.meb_bank.model.output.inner.OutMsgTransaction;
import ir.lorvilor.www.meb_bank.networking.BankApi;
import ir.lorvilor.www.meb_bank.networking.ICallBack;
import ir.lorvilor.www.meb_bank.util.AlertTemplate;
import ir.lorvilor.www.meb_bank.util.Alerts;
import ir.lorvilor.www.meb_bank.util.ErrorBox;
import ir.lorvilor.www.meb_bank.util.INotifier;
import ir.lorvilor.www.meb_bank.util.Others;

import java.util.Arrays;
import java.util.Comparator;

public class NotificationActivity extends BaseActivity {

    /**
     * Holds one group view per sign type; it is emptied before every rebuild and on each
     * pull-to-refresh, so groups never stack up across loads.
     */
    LinearLayout messageContainer;
    private SwipeRefreshLayout refreshLayout;
    /**
     * Set by the swipe listener and cleared only by checkIdleTimeout; while it is true, each load
     * turns the refresh spinner on before the request and off after the answer.
     */
    private boolean refreshing = false;
    SpTextView emptyView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notification);
        isHome = false;
        // Registers a listener with the base class; whenever it is notified, the message list is
        // requested again, whatever object or code is passed in.
        setActivityResultListener(new INotifier() {
            @Override
            public void alert(Object responseObject, int errorCode) {
                restartApp();
            }
        });
    }

    public void checkIdleTimeout() {
        // Only clears the flag, so later loads neither start nor stop the swipe spinner until the
        // next pull sets it again.
        refreshing = false;
    }

    @Override
    public void onResume() {
        super.onResume();

        // Only binds the swipe-to-refresh listener; it runs on every resume and replaces the
        // listener bound before.
        cancelNotifications();

        // Any exception from reading or localizing the title extra is logged and ignored, so the
        // message load below still runs.
        try {
            setTitleText(TextLocalizer.localize(this, getIntent().getStringExtra("title")));
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Each resume fetches the messages afresh, so returning from the transaction screen also
        // reloads the list.
        restartApp();
    }

    private void cancelNotifications() {
        // Kept in a field because restartApp and its callback drive the spinner through it.
        refreshLayout = (SwipeRefreshLayout) findViewById(R.id.swipeRefresh);
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The flag is set before clearing and reloading, so restartApp turns the spinner
                // on and its callback turns it off.
                refreshing = true;
                messageContainer.removeAllViews();
                restartApp();
            }
        });
    }

    /**
     * Sends the request and returns at once; all view work happens in the callback, which picks
     * one of three outcomes.
     */
    private void restartApp() {
        if (refreshing) refreshLayout.setRefreshing(true);

        BankApi.getMessages(this, new ICallBack() {
            @Override
            public void response(Object response, ErrorBox error) {
                handleMessages((OutMessage) response, error);
            }

            public void handleMessages(OutMessage response, ErrorBox error) {
                // On error, the progress and waiting indicators are hidden and the exception is
                // shown; this branch leaves the container as it is.
                if (error.hasException()) {
                    Alerts.hideProgress();
                    Alerts.hideWaiting();
                    AlertTemplate.errorAlert(NotificationActivity.this, error.getException());
                } else if (response.getResult().length == 0) {
                    // An empty result clears old groups, shows the empty text and passes null, not
                    // the empty response, to onMessagesLoaded.
                    messageContainer.removeAllViews();
                    emptyView.setVisibility(View.VISIBLE);
                    onMessagesLoaded((OutMessage) null);
                    Alerts.hideProgress();
                    Alerts.hideWaiting();
                } else {
                    // Hides the empty text before rebuilding, so a list that was empty on the last
                    // load no longer shows it.
                    emptyView.setVisibility(View.GONE);
                    showMessages(response);
                    Alerts.hideProgress();
                    Alerts.hideWaiting();
                }

                // Runs after all three branches, so while the flag is set a pull always ends with
                // the spinner stopped.
                if (refreshing) refreshLayout.setRefreshing(false);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only results that carry an intent reach the alerts, and every request code is handled
        // the same way.
        if (data == null) return;
        String action = data.getStringExtra("action");
        String state = data.getStringExtra("State");
        // Only an action extra of exactly "S" counts as confirmed; a missing or any other action
        // shows the rejected text.
        if (action != null && action.equals("S")) {
            Alerts.showAlert2(this, TextLocalizer.localize(this, "attention"), TextLocalizer.localize(this, "tr_confirmed"),TextLocalizer.localize(this, "ok"));
        } else {
            Alerts.showAlert2(this, TextLocalizer.localize(this, "attention"), TextLocalizer.localize(this, "tr_rejected"),TextLocalizer.localize(this, "ok"));
        }
    }

    /**
     * Rebuilds the container from scratch: sorts items so equal sign types sit together, opens a
     * new group whenever the sign type changes, and appends each item's summary rows to the
     * current group.
     */
    private void showMessages(OutMessage outMessage) {
        onMessagesLoaded(outMessage);

        messageContainer.removeAllViews();

        View accountGroup = null;
        LinearLayout content = null;

        OutMessageInner[] result = outMessage.getResult();
        // Sign types are compared as plain strings, so groups come out in alphabetical order; e.g.
        // types "retail", null and "" sort to corporate, corporate, retail. Arrays.sort on objects
        // is stable, so items of one type keep their server order.
        Arrays.sort(result, new Comparator() {
            @Override
            public int compare(Object o1, Object o2) {
                return compareSignTypes((OutMessageInner) o1, (OutMessageInner) o2);
            }

            public int compareSignTypes(OutMessageInner signs1, OutMessageInner signs2) {
                return signTypeOf(signs1).compareTo(signTypeOf(signs2));
            }

            // missing sign types are grouped as "corporate"
            private String signTypeOf(OutMessageInner signs) {
                if (signs.getSignType() == null || signs.getSignType().equals("")) return "corporate";
                return signs.getSignType();
            }
        });

        // Starts empty, and every sign type is non-empty after the fix-up below, so the first item
        // always opens a group.
        String last_sign = "";
        for (int i = 0; i < result.length; i++) {
            OutMessageInner outMessageInner = result[i];
            // Writes the default back into the item, so the grouping key matches the one the sort
            // used; e.g. null becomes corporate in both places.
            if (outMessageInner.getSignType() == null || outMessageInner.getSignType().equals("")) {
                outMessageInner.setSignType("corporate");
            }
            // When the type changes, content still points at the previous group's rows, and that
            // is what lets the closing step find that group's last row.
            if (!last_sign.equals(outMessageInner.getSignType())) {
                if (accountGroup != null) {
                    if (content != null) {
                        // Hides the separator on the last row of the finished group; for empty
                        // content, getChildAt(-1) returns null and the step is skipped.
                        View lastChild = content.getChildAt(content.getChildCount() - 1);
                        if (lastChild != null) {
                            View seprator = lastChild.findViewById(R.id.seprator);
                            if (seprator != null) seprator.setVisibility(View.GONE);
                        }
                    }

                    accountGroup.requestLayout();
                }

                accountGroup = createAccountGroup(TextLocalizer.localize(this, outMessageInner.getSignType()));
                // The group id is the index of its first item in the sorted array; in the example
                // above, the corporate group gets id 0 and the retail group gets id 2.
                accountGroup.setId(i);
                messageContainer.addView(accountGroup);
                last_sign = outMessageInner.getSignType();
            }

            // Looked up on every item, so rows from several items with the same sign type go into
            // one group.
            content = (LinearLayout) accountGroup.findViewById(R.id.content);

            // Each non-null array adds one summary row, in this fixed order; an empty but non-null
            // array still adds a row with a count of 0.
            if (outMessageInner.getChqs() != null) addCheques(content, outMessageInner.getChqs());
            if (outMessageInner.getRejchqs() != null) addRejectedCheques(content, outMessageInner.getRejchqs());
            if (outMessageInner.getTrans() != null) addTransactions(content, outMessageInner.getAccount(), outMessageInner.getTrans());
            if (outMessageInner.getBills() != null) addBills(content, outMessageInner.getBills());
            if (outMessageInner.getLoans() != null) addLoans(content, outMessageInner.getLoans());
        }

        // The loop closes a group only when the next one starts, so the last group is closed here
        // in the same way.
        if (accountGroup != null) {
            if (content != null) {
                View lastChild = content.getChildAt(content.getChildCount() - 1);
                if (lastChild != null) {
                    View seprator = lastChild.findViewById(R.id.seprator);
                    if (seprator != null) seprator.setVisibility(View.GONE);
                }
            }

            accountGroup.requestLayout();
        }
    }

    /**
     * Adds a row that does not react to taps, titled with the loans text, with the array length as
     * its counter after Others.toGlobalNumbers; the bill and cheque helpers below follow the same
     * shape.
     */
    private void addLoans(LinearLayout accountGroup, OutMsgLoan[] loans) {
        View messageInfo = inflateMessageInfo(null);
        SpTextView title = (SpTextView) messageInfo.findViewById(R.id.title);
        SpTextView counter = (SpTextView) messageInfo.findViewById(R.id.counter);

        title.setText(R.string.loans);
        counter.setText(Others.toGlobalNumbers(NotificationActivity.this, String.valueOf(loans.length)));
        accountGroup.addView(messageInfo);
    }

    private void addBills(LinearLayout content, OutMsgBill[] bills) {
        View messageInfo = inflateMessageInfo(null);
        SpTextView title = (SpTextView) messageInfo.findViewById(R.id.title);
        SpTextView counter = (SpTextView) messageInfo.findViewById(R.id.counter);

        title.setText(R.string.bills);
        counter.setText(Others.toGlobalNumbers(NotificationActivity.this, String.valueOf(bills.length)));
        content.addView(messageInfo);
    }

    /**
     * Unlike the other summary rows, this one shows the account as a subtitle, puts the count into
     * a localized format string and opens a detail screen on tap.
     */
    private void addTransactions(LinearLayout content, String account, final OutMsgTransaction[] transactions) {
        View messageInfo = inflateMessageInfo(null);
        SpTextView title = (SpTextView) messageInfo.findViewById(R.id.title);
        SpTextView description = (SpTextView) messageInfo.findViewById(R.id.subtitle);
        SpTextView counter = (SpTextView) messageInfo.findViewById(R.id.counter);

        // Converted once and reused for both title and counter; e.g. 3 transactions give the same
        // converted "3" in both places.
        String c_transactions = Others.toGlobalNumbers(NotificationActivity.this, String.valueOf(transactions.length));

        title.setText(String.format(TextLocalizer.localize(this, "approoved_transact"), c_transactions));
        description.setText(Others.toGlobalNumbers(NotificationActivity.this, account));
        messageInfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(NotificationActivity.this, Notif_TransActivity_.class);

                Wrapper wrapper = new Wrapper();
                // The transactions travel in a Wrapper under the "trans" key, and request code 999
                // brings the result back to onActivityResult.
                wrapper.setContent(transactions);

                intent.putExtra("trans", wrapper);
                startActivityForResult(intent, 999);
            }
        });

        counter.setText(c_transactions);
        content.addView(messageInfo);
    }

    private void addRejectedCheques(LinearLayout accountGroup, OutMsgRejcheque[] rejcheques) {
        View messageInfo = inflateMessageInfo(null);
        SpTextView title = (SpTextView) messageInfo.findViewById(R.id.title);
        SpTextView counter = (SpTextView) messageInfo.findViewById(R.id.counter);

        title.setText(R.string.cheque_rejected);
        counter.setText(Others.toGlobalNumbers(NotificationActivity.this, String.valueOf(rejcheques.length)));
        accountGroup.addView(messageInfo);
    }

    private void addCheques(LinearLayout accountGroup, OutMsgCheque[] cheques) {
        View messageInfo = inflateMessageInfo(null);
        SpTextView title = (SpTextView) messageInfo.findViewById(R.id.title);
        SpTextView counter = (SpTextView) messageInfo.findViewById(R.id.counter);

        title.setText(R.string.cheque_givven);
        counter.setText(Others.toGlobalNumbers(NotificationActivity.this, String.valueOf(cheques.length)));
        accountGroup.addView(messageInfo);
    }

    private View inflateMessageInfo(ViewGroup content) {
        // With a null parent, the inflater returns the row itself, unattached, so each caller adds
        // it to its own content; passing a parent would return the parent instead.
        return getLayoutInflater().inflate(R.layout.layout_message_info, content);
    }

    private View createAccountGroup(String sgtype) {
        // Inflated without a parent; showMessages adds it to messageContainer.
        View accountGroup = getLayoutInflater().inflate(R.layout.layout_account_group, null);
        SpTextView title = (SpTextView) accountGroup.findViewById(R.id.title);

        title.setText(sgtype);
        return accountGroup;
    }
}
