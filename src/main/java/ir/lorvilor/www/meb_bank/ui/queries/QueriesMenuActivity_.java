/*
 * Wires the query menu screen to its layout and opens the fee screen with the chosen query kind.
 * onCreate makes this instance's notifier current, registers the activity as its listener and
 * copies the loan and cheque results from the launching Intent into inherited fields before the
 * base onCreate runs. Each setContentView overload then fires the notifier, so onViewChanged
 * attaches the row click handlers once views exist. QueriesMenuIntentBuilder builds the Intent
 * that starts this screen.
 */
package ir.lorvilor.www.meb_bank.ui.queries;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.app.ActivityCompat;

import app.transaction.base.QueriesActionsBaseActivity;

import app.prefs.Prefs;

import ir.lorvilor.www.meb_bank.R;
import ir.lorvilor.www.meb_bank.model.output.OutBouncedChequesInquiry;
import ir.lorvilor.www.meb_bank.model.output.inner.OutSamatInquiryResult;

import java.util.HashMap;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class QueriesMenuActivity_ extends QueriesActionsBaseActivity implements HasViews, OnViewChangedListener {
    /**
     * Per-instance notifier: every setContentView override fires it, and onCreate registers this
     * activity on it, so view binding follows any layout change.
     */
    public final OnViewChangedNotifier viewNotifier = new OnViewChangedNotifier();

    public QueriesMenuActivity_() {
        new HashMap<>();
    }

    public static QueriesMenuIntentBuilder newIntentBuilder(Context context) {
        return new QueriesMenuIntentBuilder(context);
    }

    @Override
    public void onViewChanged(HasViews finder) {
        // Runs after each setContentView. A row missing from the current layout yields null and
        // gets no listener instead of failing.
        View view0 = finder.internalFindViewById(R.id.row_query_loans);
        View view1 = finder.internalFindViewById(R.id.row_query_cheques);
        if (null != view0) {
            View.OnClickListener listener = new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Both rows open the same fee screen and differ only in the "dest" extra, for
                    // example "loan" for the loans row and "cheque" for the cheques row.
                    ActivityIntentBuilder builder = QueriesFeeActivity_.newIntentBuilder(QueriesMenuActivity_.this);
                    builder.get().putExtra("dest", "loan");
                    builder.start();
                }
            };
            view0.setOnClickListener(listener);
        }
        if (null != view1) {
            View.OnClickListener listener = new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ActivityIntentBuilder builder = QueriesFeeActivity_.newIntentBuilder(QueriesMenuActivity_.this);
                    builder.get().putExtra("dest", "cheque");
                    builder.start();
                }
            };
            view1.setOnClickListener(listener);
        }
    }

    /**
     * A key missing from the extras leaves the field's current value, so a re-read after setIntent
     * only overwrites results the new Intent carries. A value under a key that is not the expected
     * type fails on the cast.
     */
    public final void readMenuExtras() {
        Bundle args = getIntent().getExtras();
        if (args != null) {
            if (args.containsKey("resultLoan")) {
                loansResult = (OutSamatInquiryResult) args.getSerializable("resultLoan");
            }
            if (args.containsKey("resultCheque")) {
                chequesResult = (OutBouncedChequesInquiry) args.getSerializable("resultCheque");
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Order matters: the notifier must be current while registering, and the extras must be
        // read before super.onCreate so the base class already sees the results. The previous
        // notifier is put back afterwards.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewNotifier);
        sessionChecker  = new Prefs(this);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        readMenuExtras();
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        // Binding happens here, not in onCreate, because views only exist after a layout is set.
        viewNotifier.notifyViewChanged(this);
    }

    @Override
    public void setIntent(Intent newIntent) {
        // Keeps the result fields in step with a replacement Intent, since getIntent then returns
        // the new one.
        super.setIntent(newIntent);
        readMenuExtras();
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return findViewById(id);
    }

    @Override
    public void setContentView(int layoutResId) {
        super.setContentView(layoutResId);
        viewNotifier.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        viewNotifier.notifyViewChanged(this);
    }

    /**
     * Typed Intent builder for this screen; withLoanResult stores the result under the same
     * "resultLoan" key that readMenuExtras reads.
     */
    public static class QueriesMenuIntentBuilder extends ActivityIntentBuilder<QueriesMenuIntentBuilder> {
        public QueriesMenuIntentBuilder(Context context) {
            super(context, QueriesMenuActivity_.class);
        }

        public QueriesMenuIntentBuilder withLoanResult(OutSamatInquiryResult resultLoan) {
            intent.putExtra("resultLoan", resultLoan);
            return this;
        }

        /**
         * The request code only takes effect when the context is an Activity. Any other context
         * starts the screen plainly, and no result comes back.
         */
        @Override
        public PostActivityStarter startForResult(int requestCode) {
            if (context instanceof Activity) {
                ActivityCompat.startActivityForResult((Activity) context, intent, requestCode, null);
            } else {
                context.startActivity(intent);
            }
            return new PostActivityStarter(context);
        }
    }
}
