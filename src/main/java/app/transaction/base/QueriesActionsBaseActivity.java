/*
 * Inquiry hub screen that, when given a new intent, forwards to the loan or cheque result screen.
 * It keeps the last loan and cheque results in fields. onNewIntent reads the "dest" extra to
 * choose which result to pass on as the "result" extra.
 */
package app.transaction.base;

import android.content.Intent;
import android.os.Bundle;

import app.ui.BaseActivity;

import ir.lorvilor.www.meb_bank.R;
import ir.lorvilor.www.meb_bank.model.output.OutBouncedChequesInquiry;
import ir.lorvilor.www.meb_bank.model.output.inner.OutSamatInquiryResult;
import ir.lorvilor.www.meb_bank.ui.queries.QueriesChequesResultActivity_;
import ir.lorvilor.www.meb_bank.ui.queries.QueriesLoansResultActivity_;

import java.util.Objects;

import org.androidannotations.api.builder.ActivityIntentBuilder;

public abstract class QueriesActionsBaseActivity extends BaseActivity {

    public OutSamatInquiryResult loansResult;

    public OutBouncedChequesInquiry chequesResult;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_queries_actions);
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replaces the stored intent so later getIntent calls return the new one.
        setIntent(intent);
        if (intent != null) {
            // Forwards only when a result for that destination is held; otherwise the intent is
            // stored and nothing opens.
            if (Objects.equals(intent.getStringExtra("dest"), "loan") && loansResult != null) {
                ActivityIntentBuilder<?> builder = QueriesLoansResultActivity_.newBuilder(this);
                // The result is put straight onto the builder's underlying intent.
                builder.get().putExtra("result", loansResult);
                builder.start();
            } else if (Objects.equals(intent.getStringExtra("dest"), "cheque") && chequesResult != null) {
                ActivityIntentBuilder<?> builder = QueriesChequesResultActivity_.newBuilder(this);
                builder.get().putExtra("result", chequesResult);
                builder.start();
            }
        }
    }
}
