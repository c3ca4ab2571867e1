package ir.lorvilor.www.meb_bank.ui.polPay;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import d.h.e.e_2;

import app.common.net.BankApi;
import app.prefs.Prefs;
import app.ui.contact.PolPaySelectAccountBaseActivity;
import app.common.ProgressHelper;

import ir.lorvilor.www.fontcontrol.SpTextView;
import ir.lorvilor.www.meb_bank.R;
import ir.lorvilor.www.meb_bank.model.input.FeatureType;

import java.util.HashMap;

import n.a.a.d.d_2;
import n.a.a.f.b;
import n.a.a.f.c_2;

public final class PolPaySelectAccountActivity_ extends PolPaySelectAccountBaseActivity implements n.a.a.f.a, b {
  public final c_2 injector = new c_2();

  public PolPaySelectAccountActivity_() {
    new HashMap<>();
  }

  public static PolPaySelectAccountBuilder newBuilder(Context context) {
    return new PolPaySelectAccountBuilder(context);
  }

  @Override
  public void I(n.a.a.f.a finder) {
    accountContainer = ((LinearLayout)finder.z(R.id.content));
    emptyText = ((SpTextView)finder.z(R.id.hint_text));
    // set hint text
    emptyText.setTextR("polpay_select_eligible_account_hint");

    // The progress indicator is shown before the account request starts so it covers the whole
    // load. onAccountsLoaded receives the result.
    ProgressHelper.show(this);

    BankApi.getAccounts(this, FeatureType.POLPAY, false, false, this::onAccountsLoaded);
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    // The static c_2.b points at this activity's injector only while super.onCreate runs. The
    // previous value is put back afterwards so other screens see it unchanged.
    c_2 previousViewInjector = c_2.b;
    c_2.b = injector;
    sessionChecker = new Prefs(this);
    c_2.b(this);
    super.onCreate(savedInstanceState);
    c_2.b = previousViewInjector;
  }

  @Override
  public void setContentView(View view) {
    // Runs after super so the new content is already in place when the injector is called. Every
    // overload does the same.
    super.setContentView(view);
    injector.a(this);
  }

  @Override
  public <T extends View>T z(int id) {
    return findViewById(id);
  }

  @Override
  public void setContentView(int layoutResID) {
    super.setContentView(layoutResID);
    injector.a(this);
  }

  @Override
  public void setContentView(View view, ViewGroup.LayoutParams params) {
    super.setContentView(view, params);
    injector.a(this);
  }

  public static class PolPaySelectAccountBuilder extends n.a.a.d.a<PolPaySelectAccountBuilder> {
    public PolPaySelectAccountBuilder(Context context) {
      super(context, PolPaySelectAccountActivity_.class);
    }

    @Override
    public d_2 b(int requestCode) {
      Context context = a;
      // Only an Activity can start another one for a result, so the request code is used only in
      // this branch. Any other context starts the intent without one.
      if (context instanceof Activity) {
        e_2.m((Activity) context, b, requestCode, null);
      } else {
        context.startActivity(b);
      }
      return new d_2(a);
    }
  }
}
