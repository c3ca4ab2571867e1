/*
 * Binds this currency screen's content layout after its content view is set. onCreate makes this
 * activity's notifier current and registers the activity with it for the superclass onCreate, then
 * restores the previous one. Each setContentView overload then notifies, so onViewChanged assigns
 * contentLayout from R.id.container.
 */
package ir.lorvilor.www.meb_bank.ui;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import app.prefs.Prefs;
import app.ui.CurrencyActivity;

import java.util.HashMap;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class CurrencyActivity_ extends CurrencyActivity implements HasViews, OnViewChangedListener {

  public final OnViewChangedNotifier injector = new OnViewChangedNotifier();

  public CurrencyActivity_() {
    new HashMap<>();
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    // The notifier is swapped before registering so the listener attaches to injector.
    // sessionChecker is set before super.onCreate so superclass code can use it.
    OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(injector);
    sessionChecker = new Prefs(this);
    OnViewChangedNotifier.registerOnViewChangedListener(this);
    super.onCreate(savedInstanceState);
    OnViewChangedNotifier.replaceNotifier(previousNotifier);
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
  public void onViewChanged(HasViews finder) {
    // Rebinding runs on every setContentView call, so contentLayout always refers to the latest
    // content view.
    CurrencyActivity_.this.contentLayout = ((LinearLayout) finder.internalFindViewById(ir.lorvilor.www.meb_bank.R.id.container));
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
