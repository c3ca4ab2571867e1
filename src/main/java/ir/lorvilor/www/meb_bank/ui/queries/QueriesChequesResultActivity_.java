/*
 * Screen that lists the results of a bounced-cheque inquiry. The inquiry arrives in the "result"
 * extra and is read into chequesInquiry before super.onCreate and again whenever the intent is
 * replaced. Once a layout is set, the injector calls onViewChanged. That method shows either the
 * empty card or a vertical list backed by ChequesResultAdapter, depending on whether the inquiry
 * holds any rows.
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
import app.transaction.base.ChequesResultAdapter;
import app.transaction.base.ChequesResultBaseActivity;

import ir.lorvilor.www.meb_bank.R;
import ir.lorvilor.www.meb_bank.model.output.OutBouncedChequesInquiry;

import java.util.HashMap;

import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class QueriesChequesResultActivity_ extends ChequesResultBaseActivity implements org.androidannotations.api.view.HasViews, OnViewChangedListener {
  public final OnViewChangedNotifier injector = new OnViewChangedNotifier();

  public QueriesChequesResultActivity_() {
    new HashMap<>();
  }

  public static QueriesChequesResultBuilder newBuilder(Context context) {
    return new QueriesChequesResultBuilder(context);
  }

  @Override
  public void onViewChanged(org.androidannotations.api.view.HasViews finder) {
    emptyView = ((CardView)finder.internalFindViewById(R.id.empty_view));
    recyclerView = ((RecyclerView)finder.internalFindViewById(R.id.recyclerview));
    // A null result and a zero-length array both show the empty card and hide the list.
    // chequesInquiry itself must be non-null here, so the intent needs a "result" extra before the
    // layout is set.
    if (chequesInquiry.getResult() == null || chequesInquiry.getResult().length <= 0) {
      emptyView.setVisibility(View.VISIBLE);
      recyclerView.setVisibility(View.GONE);
    } else {
      emptyView.setVisibility(View.GONE);
      recyclerView.setVisibility(View.VISIBLE);
      // The layout manager and adapter are attached only when there are rows. In the empty case
      // the RecyclerView stays hidden with no adapter.
      recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
      adapter = new ChequesResultAdapter(chequesInquiry.getResult());
      recyclerView.setAdapter(adapter);
    }
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    OnViewChangedNotifier previousViewInjector = OnViewChangedNotifier.replaceNotifier(injector);
    sessionChecker = new Prefs(this);
    OnViewChangedNotifier.registerOnViewChangedListener(this);
    // Extras come first so chequesInquiry is set before any layout set during super.onCreate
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
    // A new intent updates chequesInquiry, but the list on screen is rebuilt only if onViewChanged
    // runs again.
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
        chequesInquiry = (OutBouncedChequesInquiry) bundleArgs_.getSerializable("result");
      }
    }
  }

  public static class QueriesChequesResultBuilder extends org.androidannotations.api.builder.ActivityIntentBuilder<QueriesChequesResultBuilder> {
    public QueriesChequesResultBuilder(Context context) {
      super(context, QueriesChequesResultActivity_.class);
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
