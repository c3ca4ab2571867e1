package ir.lorvilor.www.meb_bank.ui;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import app.prefs.Prefs;
import app.ui.CurrencyActivity;

import java.util.HashMap;

import n.a.a.f.a;
import n.a.a.f.b;
import n.a.a.f.c_2;

/**
 * Activity subclass whose only bound view is the container layout, stored as contentLayout.
 */
public final class CurrencyActivity_ extends CurrencyActivity implements a, b {

  public final c_2 injector = new c_2();

  public CurrencyActivity_() {
    new HashMap<>();
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    // c_2.b points to this injector only while super.onCreate runs, and the previous value is
    // restored after.
    c_2 previousNotifier = c_2.b;
    c_2.b = injector;
    sessionChecker = new Prefs(this);
    c_2.b(this);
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
  public void I(a finder) {
    // A container view that is not a LinearLayout makes this cast throw.
    CurrencyActivity_.this.contentLayout = ((LinearLayout) finder.z(ir.lorvilor.www.meb_bank.R.id.container));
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
