/*
 * Shows the pending transactions handed in through the launching intent as one titled group of
 * rows, sorted by type. The layout is set up in onCreate, but rows are only built when
 * checkIdleTimeout is called, so the container must already exist by then. Tapping a row opens a
 * detail screen for a result. If that screen returns State "finish", this activity finishes,
 * passing the returned action on.
 */
package ir.lorvilor.www.meb_bank.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import ir.lorvilor.www.fontcontrol.SpTextView;
import ir.lorvilor.www.fontcontrol.TextLocalizer;
import ir.lorvilor.www.meb_bank.R;
import ir.lorvilor.www.meb_bank.model.dto.Wrapper;
import ir.lorvilor.www.meb_bank.model.output.inner.OutMsgTransaction;
import ir.lorvilor.www.meb_bank.util.Others;

import java.util.Arrays;
import java.util.Comparator;

public class Notif_TransActivity extends BaseActivity {

    /**
     * Filled by showTransactions, which first clears it, so repeated calls do not stack rows.
     */
    LinearLayout container;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_notif__trans);
        container = (LinearLayout) findViewById(R.id.container);
        setTitleText(TextLocalizer.getString(this, "confirm_transactions"));

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A detail screen closed without a result delivers null data; the return avoids reading
        // extras from it.
        if (data == null)
            return;

        String action = data.getStringExtra("action");
        String state = data.getStringExtra("State");
        // The request code is not checked, so any result with State "finish" ends this activity,
        // even one whose action extra is null.
        if (state != null && state.equals("finish"))
            finishWithAction(action);
    }

    /**
     * The only path in this file that builds the list.
     */
    public void checkIdleTimeout() {
        cancelNotifications();
    }

    private void cancelNotifications() {
        Wrapper wrapper = (Wrapper) getIntent().getSerializableExtra("trans");
        // The "trans" extra must be a Wrapper holding an OutMsgTransaction array; anything else
        // fails the cast.
        OutMsgTransaction[] trans = (OutMsgTransaction[]) wrapper.getContent();

        showTransactions(trans);
    }

    private void showTransactions(OutMsgTransaction[] accounts) {
        container.removeAllViews();

        // order the transactions by type
        Arrays.sort(accounts, new Comparator() {
            public int compare(Object o1, Object o2) {
                return compareTransactions((OutMsgTransaction) o1, (OutMsgTransaction) o2);
            }

            public int compareTransactions(OutMsgTransaction tr1, OutMsgTransaction tr2) {
                return tr1.getType().compareTo(tr2.getType());
            }
        });

        // Row ids are incremented before use, so the first row gets 1001 and the third gets 1003.
        int count = 1000;

        View accountGroupView = createPendingHeader(TextLocalizer.getString(this, "pending_trans"));
        LinearLayout contentView = (LinearLayout) accountGroupView.findViewById(R.id.content);
        container.addView(accountGroupView);

        for (int i = 0; i < accounts.length; i++) {
            count++;
            OutMsgTransaction t = accounts[i];
            // Inflated without a parent, so the row stays detached until it is added to
            // contentView below.
            View accountItemView = inflateAccountInfo(null);
            accountItemView.setId(count);
            SpTextView title = (SpTextView) accountItemView.findViewById(R.id.title);
            SpTextView accountNumber = (SpTextView) accountItemView.findViewById(R.id.account_no);
            SpTextView rail = (SpTextView) accountItemView.findViewById(R.id.remaining);
            SpTextView remainTxt = (SpTextView) accountItemView.findViewById(R.id.remaining_txt);
            rail.setTextColor(getResources().getColor(R.color.meb_red));
            remainTxt.setTextColor(getResources().getColor(R.color.meb_black));
            SpTextView currency = (SpTextView) accountItemView.findViewById(R.id.cc);

            remainTxt.setTextR(null);
            remainTxt.setText(Others.toGlobalNumbers(this, t.getDatestr()));
            title.setText(t.getDesc());
            accountNumber.setText(t.getType());
            currency.setTextR("rial");
            rail.setTextR(null);

            // longValue drops any fraction, so 1500.9 is shown as 1500 with separators and the
            // localized rial suffix.
            rail.setText(Others.toGlobalNumbers(this, Others.formatSeprator(t.getAmount().longValue())) + TextLocalizer.getString(this, "rial"));

            contentView.addView(accountItemView);

            accountItemView.setTag(R.string.type_id_tag, t.getType());
            // The click listener reads the transaction back from this tag rather than from the
            // loop variable.
            accountItemView.setTag(R.string.title_tag, t);
            accountItemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    OutMsgTransaction data = (OutMsgTransaction) v.getTag(R.string.title_tag);
                    // Request code 99; the result arrives in onActivityResult.
                    Notif_TransactDetailsActivity_.intent(Notif_TransActivity.this).extra("trans", data).startForResult(99);
                }
            });

            accountItemView.requestLayout();
        }

        if (accountGroupView != null) {
            if (contentView != null) {
                // With no transactions, index -1 gives null, so no separator is touched; otherwise
                // the last row's separator is hidden.
                View lastItem = contentView.getChildAt(contentView.getChildCount() - 1);
                if (lastItem != null)
                    lastItem.findViewById(R.id.seprator).setVisibility(View.GONE);
            }
            accountGroupView.requestLayout();
        }
    }

    private View inflateAccountInfo(ViewGroup parent) {
        return getLayoutInflater().inflate(R.layout.layout_account_info, parent);
    }

    private View createPendingHeader(String title) {
        // Rows are added to this header's content layout, not directly to container.
        View pendingsGroupView = getLayoutInflater().inflate(R.layout.layout_account_group, null);
        SpTextView pendingsTitle = (SpTextView) pendingsGroupView.findViewById(R.id.title);
        pendingsTitle.setText(title);
        return pendingsGroupView;
    }

}
