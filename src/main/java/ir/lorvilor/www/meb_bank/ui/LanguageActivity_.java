/*
 * Language-selection activity that makes its own notifier current for the superclass onCreate and
 * restores the previous one afterwards. It does not implement OnViewChangedListener and registers
 * nothing, so its setContentView notifications only reach listeners registered with injector by
 * other code. It still serves view lookups through internalFindViewById.
 */
package ir.lorvilor.www.meb_bank.ui;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import app.prefs.Prefs;
import app.ui.LanguageSelectActivity;

import java.util.HashMap;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class LanguageActivity_ extends LanguageSelectActivity implements HasViews {

  public final OnViewChangedNotifier injector = new OnViewChangedNotifier();

  public LanguageActivity_() {
    new HashMap<>();
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(injector);
    // sessionChecker is set before super.onCreate so superclass code running inside that call
    // already has it.
    sessionChecker = new Prefs(this);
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
