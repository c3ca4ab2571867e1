package ir.lorvilor.www.meb_bank.ui.queries;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import d.h.e.e_2;

import app.prefs.Prefs;
import app.transaction.base.FeeInquiryBaseActivity;

import ir.lorvilor.www.meb_bank.R;

import java.util.HashMap;

import n.a.a.d.d_2;
import n.a.a.f.b;
import n.a.a.f.c_2;

/**
 * Fee list screen. It carries the destination it was opened with on to account selection.
 */
public final class QueriesFeeActivity_ extends FeeInquiryBaseActivity implements n.a.a.f.a, b {
  public final c_2 injector = new c_2();

  public QueriesFeeActivity_() {
    new HashMap<>();
  }

  public static QueriesFeeBuilder newBuilder(Context context) {
    return new QueriesFeeBuilder(context);
  }

  @Override
  public void I(n.a.a.f.a finder) {
    listView = ((ListView)finder.z(R.id.list_view));
    {
      View view = finder.z(R.id.next);
      // The next button is optional in the layout, and no listener is attached when it is missing.
      if (view != null) {
        view.setOnClickListener(new View.OnClickListener() {
          @Override
          public void onClick(View view) {
            FeeInquiryBaseActivity activity_ = QueriesFeeActivity_.this;
            // continue to account selection with the chosen destination
            n.a.a.d.a builder = QueriesSelectAccountActivity_.newBuilder(activity_);
            String destination = activity_.destination;
            builder.b.putExtra("dest", destination);
            builder.a();
          }
        });
      }
    }
    // The adapter is created over feeItems before loadFees runs, so the list is already attached
    // when fees load.
    listAdapter = new ArrayAdapter(this, R.layout.item_spinner, feeItems);
    listView.setAdapter(listAdapter);
    loadFees();
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    c_2 previousViewInjector = c_2.b;
    c_2.b = injector;
    sessionChecker = new Prefs(this);
    c_2.b(this);
    // Extras are read before super.onCreate so destination is set while the base class runs.
    readIntentExtras();
    super.onCreate(savedInstanceState);
    c_2.b = previousViewInjector;
  }

  @Override
  public void setContentView(View view) {
    super.setContentView(view);
    injector.a(this);
  }

  @Override
  public void setIntent(Intent newIntent) {
    super.setIntent(newIntent);
    // Re-reading keeps destination in step with a replaced intent.
    readIntentExtras();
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

  public final void readIntentExtras() {
    Bundle bundleArgs_ = getIntent().getExtras();
    if (bundleArgs_ != null) {
      // A missing "dest" key leaves destination unchanged.
      if (bundleArgs_.containsKey("dest")) {
        destination = bundleArgs_.getString("dest");
      }
    }
  }

  public static class QueriesFeeBuilder extends n.a.a.d.a<QueriesFeeBuilder> {
    public QueriesFeeBuilder(Context context) {
      super(context, QueriesFeeActivity_.class);
    }

    @Override
    public d_2 b(int requestCode) {
      Context context = a;
      // Only an Activity can start for a result, so only this branch uses the request code.
      if (context instanceof Activity) {
        e_2.m((Activity) context, b, requestCode, null);
      } else {
        context.startActivity(b);
      }
      return new d_2(a);
    }
  }
}
