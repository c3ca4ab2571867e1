/*
 * Screen that shows a loan inquiry: four totals plus a list of per-loan details. The inquiry
 * arrives in the "result" extra, is read into inquiryResult before super.onCreate, and is read
 * again whenever the intent is replaced. Once a layout is set, onViewChanged binds the four total
 * fields and chooses between the empty card and a LoansResultAdapter list. It then writes each
 * total as a localized whole number followed by the localized "irr" string. The totals are written
 * whether or not any detail rows exist.
 */
package ir.lorvilor.www.meb_bank.ui.queries;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import androidx.core.app.ActivityCompat;

import app.prefs.Prefs;
import app.transaction.base.LoansResultAdapter;
import app.transaction.base.LoansResultBaseActivity;

import app.util.AppHelper;

import ir.lorvilor.www.fontcontrol.SpTextView;
import ir.lorvilor.www.meb_bank.R;
import ir.lorvilor.www.meb_bank.model.output.inner.OutSamatInquiryResult;

import java.util.HashMap;

import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class QueriesLoansResultActivity_ extends LoansResultBaseActivity implements org.androidannotations.api.view.HasViews, OnViewChangedListener {
  public final OnViewChangedNotifier injector = new OnViewChangedNotifier();

  public QueriesLoansResultActivity_() {
    new HashMap<>();
  }

  public static QueriesLoansResultBuilder newBuilder(Context context) {
    return new QueriesLoansResultBuilder(context);
  }

  @Override
  public void onViewChanged(org.androidannotations.api.view.HasViews finder) {
    totalDebtBalanceText = ((SpTextView)finder.internalFindViewById(R.id.total_debt_balance));
    totalFacilitiesReceivedText = ((SpTextView)finder.internalFindViewById(R.id.total_facilities_received));
    delayedText = ((SpTextView)finder.internalFindViewById(R.id.delayed));
    suspiciousArrivalText = ((SpTextView)finder.internalFindViewById(R.id.suspicious_arrival));
    emptyView = ((CardView)finder.internalFindViewById(R.id.empty_view));
    recyclerView = ((RecyclerView)finder.internalFindViewById(R.id.recyclerview));
    // Null details and a zero-length array both count as empty. inquiryResult must be non-null, so
    // the intent needs a "result" extra before the layout is set.
    if (inquiryResult.getDetails() == null || inquiryResult.getDetails().length <= 0) {
      emptyView.setVisibility(View.VISIBLE);
      recyclerView.setVisibility(View.GONE);
    } else {
      emptyView.setVisibility(View.GONE);
      recyclerView.setVisibility(View.VISIBLE);
      // The layout manager and adapter are attached only when there are details to show.
      recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
      adapter = new LoansResultAdapter(inquiryResult.getDetails());
      recyclerView.setAdapter(adapter);
    }
    // The remaining balance is cut to a long with longValue, which drops any fraction, then
    // formatted, then given localized digits. For example, 1234567.8 becomes 1234567 before
    // formatting, and the unit string follows after a space. A null sum would throw here.
    totalDebtBalanceText.setText(AppHelper.localizeDigits(this, AppHelper.formatInteger(inquiryResult.getSumTotalRemainingBalance().longValue())) + " " + AppHelper.getLocalizedString(this, "irr"));
    // This field is filled from the base principal sum, not from a remaining balance.
    totalFacilitiesReceivedText.setText(AppHelper.localizeDigits(this, AppHelper.formatInteger(inquiryResult.getSumBasePrincipalAmount().longValue())) + " " + AppHelper.getLocalizedString(this, "irr"));
    // The delayed field shows the suspended remaining balance.
    delayedText.setText(AppHelper.localizeDigits(this, AppHelper.formatInteger(inquiryResult.getSumSuspendedRemainingBalance().longValue())) + " " + AppHelper.getLocalizedString(this, "irr"));
    // The suspicious-arrival field shows the doubtful remaining balance.
    suspiciousArrivalText.setText(AppHelper.localizeDigits(this, AppHelper.formatInteger(inquiryResult.getSumDoubtfulRemainingBalance().longValue())) + " " + AppHelper.getLocalizedString(this, "irr"));
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    OnViewChangedNotifier previousViewInjector = OnViewChangedNotifier.replaceNotifier(injector);
    sessionChecker = new Prefs(this);
    OnViewChangedNotifier.registerOnViewChangedListener(this);
    // Extras come first so inquiryResult is set before any layout set during super.onCreate
    // triggers onViewChanged.
    readIntentExtras();
    super.onCreate(savedInstanceState);
    OnViewChangedNotifier.replaceNotifier(previousViewInjector);
  }

  @Override
  public void setContentView(View view) {
    super.setContentView(view);
    injector.notifyViewChanged(this);
  }

  @Override
  public void setIntent(Intent newIntent) {
    super.setIntent(newIntent);
    // A new intent updates inquiryResult, but the totals and list on screen change only if
    // onViewChanged runs again.
    readIntentExtras();
  }

  @Override
  public <T extends View>T internalFindViewById(int id) {
    return findViewById(id);
  }

  @Override
  public void setContentView(int layoutResID) {
    super.setContentView(layoutResID);
    injector.notifyViewChanged(this);
  }

  @Override
  public void setContentView(View view, ViewGroup.LayoutParams params) {
    super.setContentView(view, params);
    injector.notifyViewChanged(this);
  }

  public final void readIntentExtras() {
    Bundle bundleArgs_ = getIntent().getExtras();
    if (bundleArgs_ != null) {
      if (bundleArgs_.containsKey("result")) {
        // The cast fails with ClassCastException if "result" holds a Serializable of another type.
        inquiryResult = (OutSamatInquiryResult) bundleArgs_.getSerializable("result");
      }
    }
  }

  public static class QueriesLoansResultBuilder extends org.androidannotations.api.builder.ActivityIntentBuilder<QueriesLoansResultBuilder> {
    public QueriesLoansResultBuilder(Context context) {
      super(context, QueriesLoansResultActivity_.class);
    }

    @Override
    public PostActivityStarter startForResult(int requestCode) {
      Context context = this.context;
      // Only an Activity can start for a result; any other context falls back to a plain start,
      // and no result comes back.
      if (context instanceof Activity) {
        ActivityCompat.startActivityForResult((Activity) context, intent, requestCode, null);
      } else {
        context.startActivity(intent);
      }
      return new PostActivityStarter(context);
    }
  }
}
