/*
 * Fills the fields of DraftDetailActivity from the layout and the launch intent each time content
 * is set. onCreate installs this class's notifier, registers itself as listener, runs the parent
 * onCreate, restores the previous notifier and then sets the layout. Every setContentView overload
 * calls notifyViewChanged, which makes onViewChanged run again with fresh views.
 */
package ir.lorvilor.www.meb_bank.ui.open_bank;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import app.prefs.Prefs;
import app.draft.DraftDetailActivity;

import ir.lorvilor.www.meb_bank.R;
import ir.lorvilor.www.meb_bank.model.output.inner.OutDraftsInner;

import java.util.HashMap;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class DetailDraftActivity_ extends DraftDetailActivity
  implements HasViews, OnViewChangedListener {
  public final OnViewChangedNotifier injector = new OnViewChangedNotifier();

  public DetailDraftActivity_() {
    new HashMap<>();
  }

  @Override
  public void onViewChanged(HasViews finder) {
    detailContainer = finder.internalFindViewById(R.id.container);
    fingerprintBox = finder.internalFindViewById(R.id.fingerprint_box);
    // Casts the "item" extra to OutDraftsInner; an extra of another type throws ClassCastException
    // here.
    draft = (OutDraftsInner)getIntent().getSerializableExtra("item");
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    // Registration between these two replaceNotifier calls attaches this listener to the injector
    // field.
    OnViewChangedNotifier previousInjector = OnViewChangedNotifier.replaceNotifier(injector);
    sessionChecker = new Prefs(this);
    OnViewChangedNotifier.registerOnViewChangedListener(this);
    super.onCreate(savedInstanceState);
    OnViewChangedNotifier.replaceNotifier(previousInjector);
    // Runs after the previous notifier is restored, but the overrides call the injector field
    // directly, so onViewChanged still runs.
    setContentView(R.layout.activity_detail_draft);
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
