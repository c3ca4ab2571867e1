package ir.lorvilor.www.meb_bank.ui;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import app.prefs.Prefs;
import app.ui.LanguageSelectActivity;

import java.util.HashMap;

import n.a.a.f.a;
import n.a.a.f.c_2;

public final class LanguageActivity_ extends LanguageSelectActivity implements a {

  public final c_2 injector = new c_2();

  public LanguageActivity_() {
    new HashMap<>();
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    // c_2.b points to this injector only while super.onCreate runs, and the previous value is
    // restored after.
    c_2 previousNotifier = c_2.b;
    c_2.b = injector;
    sessionChecker = new Prefs(this);
    super.onCreate(savedInstanceState);
    c_2.b = previousNotifier;
  }

  @Override
  public void setContentView(View view) {
    super.setContentView(view);
    injector.a(this);
  }

  @Override
  public <T extends View> T z(int id) {
    return findViewById(id);
  }

  @Override
  public void setContentView(int layoutResID) {
    a0();
    Y().m(layoutResID);
    injector.a(this);
  }

  @Override
  public void setContentView(View view, ViewGroup.LayoutParams params) {
    a0();
    Y().o(view, params);
    injector.a(this);
  }
}
