/*
 * Sets up the fields of DraftListActivity after each content change: the recycler, its layout
 * manager and adapter, the draft list from the intent, and the toolbar title. onCreate registers
 * this class as listener on its own notifier around the parent onCreate and then sets the layout.
 * Every setContentView overload calls notifyViewChanged, so onViewChanged runs again whenever
 * content is replaced.
 */
package ir.lorvilor.www.meb_bank.ui.open_bank;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;

import app.prefs.Prefs;
import app.draft.adapter.DraftsAdapter;
import app.draft.ActivityWrapper;
import app.draft.DraftListActivity;

import app.util.AppHelper;

import ir.lorvilor.www.meb_bank.R;

import java.util.ArrayList;
import java.util.HashMap;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ListDraftsActivity_ extends DraftListActivity
  implements HasViews, OnViewChangedListener {
  public final OnViewChangedNotifier injector = new OnViewChangedNotifier();

  public ListDraftsActivity_() {
    new HashMap<>();
  }

  @Override
  public void onViewChanged(HasViews finder) {
    recyclerView = finder.internalFindViewById(R.id.recycler);
    // Reads the "trans" extra as a raw ArrayList and passes it straight to the adapter.
    drafts = (ArrayList)getIntent().getSerializableExtra("trans");
    layoutManager = new LinearLayoutManager(context);
    recyclerView.setLayoutManager(layoutManager);
    // Tells the RecyclerView that adapter changes do not alter its own size.
    recyclerView.setHasFixedSize(true);
    activityHolder = new ActivityWrapper(this);
    // The adapter receives the list together with an ActivityWrapper around this activity.
    adapter = new DraftsAdapter(context, drafts, activityHolder);
    recyclerView.setAdapter(adapter);
    // A failure to look up the localized title or to set up the toolbar is only printed, so the
    // list stays usable.
    try {
      titleText = AppHelper.getLocalizedString(this, "openBankingDrafts");
      setupToolbar();
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    OnViewChangedNotifier previousInjector = OnViewChangedNotifier.replaceNotifier(injector);
    sessionChecker = new Prefs(this);
    OnViewChangedNotifier.registerOnViewChangedListener(this);
    super.onCreate(savedInstanceState);
    OnViewChangedNotifier.replaceNotifier(previousInjector);
    setContentView(R.layout.activity_list_drafts);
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
}
