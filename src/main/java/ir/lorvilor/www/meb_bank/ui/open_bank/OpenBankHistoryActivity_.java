/*
 * Supplies the fields of DraftHistoryActivity once its layout is set: the empty-state view,
 * swipe-to-refresh, and a recycler with a vertical layout manager and a DraftScrollListener.
 * onCreate runs the parent onCreate with this class registered on its own notifier, restores the
 * previous notifier and then sets the layout. Every setContentView overload calls
 * notifyViewChanged, which runs onViewChanged again. A nested IntentBuilder starts this activity.
 */
package ir.lorvilor.www.meb_bank.ui.open_bank;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.app.ActivityCompat;
import androidx.recyclerview.widget.LinearLayoutManager;

import app.prefs.Prefs;
import app.draft.DraftHistoryActivity;
import app.draft.DraftScrollListener;

import ir.lorvilor.www.meb_bank.R;

import java.util.HashMap;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class OpenBankHistoryActivity_ extends DraftHistoryActivity
  implements HasViews, OnViewChangedListener {
  public final OnViewChangedNotifier injector = new OnViewChangedNotifier();

  public OpenBankHistoryActivity_() {
    new HashMap<>();
  }

  @Override
  public void onViewChanged(HasViews finder) {
    emptyLayout = finder.internalFindViewById(R.id.emptyState);
    swipeRefresh = finder.internalFindViewById(R.id.swipeRefresh);
    recyclerView = finder.internalFindViewById(R.id.recycler);
    layoutManager = new LinearLayoutManager(context);
    recyclerView.setLayoutManager(layoutManager);
    recyclerView.setHasFixedSize(true);
    // The scroll listener receives this activity.
    recyclerView.addOnScrollListener(new DraftScrollListener(this));
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    OnViewChangedNotifier previousInjector = OnViewChangedNotifier.replaceNotifier(injector);
    sessionChecker = new Prefs(this);
    OnViewChangedNotifier.registerOnViewChangedListener(this);
    super.onCreate(savedInstanceState);
    OnViewChangedNotifier.replaceNotifier(previousInjector);
    setContentView(R.layout.activity_open_bank_history);
  }

  @Override
  public void setContentView(View view) {
    super.setContentView(view);
    injector.notifyViewChanged(this);
  }

  @Override
  public <T extends View> T internalFindViewById(int id) {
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

  /**
   * Returns a builder whose intent targets this class, for use from any Context.
   */
  public static OpenBankHistoryActivity_.IntentBuilder newIntentBuilder(Context context) {
    return new OpenBankHistoryActivity_.IntentBuilder(context);
  }

  public static class IntentBuilder extends ActivityIntentBuilder<OpenBankHistoryActivity_.IntentBuilder> {
    public IntentBuilder(Context context) {
      super(context, OpenBankHistoryActivity_.class);
    }
    @Override
    public PostActivityStarter startForResult(int requestCode) {
      // Only an Activity can receive a result, so any other context falls back to a plain start;
      // the request code is then ignored and no result comes back.
      if (context instanceof Activity) {
        ActivityCompat.startActivityForResult((Activity) context, intent, requestCode, null);
      } else {
        context.startActivity(intent);
      }
      return new PostActivityStarter(context);
    }
  }
}
