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

import d.h.e.e_2;

import app.prefs.Prefs;
import app.transaction.base.ChequesResultAdapter;
import app.transaction.base.ChequesResultBaseActivity;

import ir.lorvilor.www.meb_bank.R;
import ir.lorvilor.www.meb_bank.model.output.OutBouncedChequesInquiry;

import java.util.HashMap;

import n.a.a.d.d_2;
import n.a.a.f.b;
import n.a.a.f.c_2;

/**
 * Shows the result of a bounced cheque inquiry passed in under the "result" extra.
 */
public final class QueriesChequesResultActivity_ extends ChequesResultBaseActivity implements n.a.a.f.a, b {
  public final c_2 injector = new c_2();

  public QueriesChequesResultActivity_() {
    new HashMap<>();
  }

  public static QueriesChequesResultBuilder newBuilder(Context context) {
    return new QueriesChequesResultBuilder(context);
  }

  @Override
  public void I(n.a.a.f.a finder) {
    emptyView = ((CardView)finder.z(R.id.empty_view));
    recyclerView = ((RecyclerView)finder.z(R.id.recyclerview));
    // A null result and an empty array both show the empty card and hide the list.
    if (chequesInquiry.getResult() == null || chequesInquiry.getResult().length <= 0) {
      emptyView.setVisibility(View.VISIBLE);
      recyclerView.setVisibility(View.GONE);
    } else {
      emptyView.setVisibility(View.GONE);
      recyclerView.setVisibility(View.VISIBLE);
      recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
      adapter = new ChequesResultAdapter(chequesInquiry.getResult());
      recyclerView.setAdapter(adapter);
    }
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    c_2 previousViewInjector = c_2.b;
    c_2.b = injector;
    sessionChecker = new Prefs(this);
    c_2.b(this);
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
    // Re-reading keeps chequesInquiry in step with a replaced intent.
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
    // If the "result" key is absent, the current chequesInquiry stays as it is.
    if (bundleArgs_ != null) {
      if (bundleArgs_.containsKey("result")) {
        chequesInquiry = (OutBouncedChequesInquiry) bundleArgs_.getSerializable("result");
      }
    }
  }

  public static class QueriesChequesResultBuilder extends n.a.a.d.a<QueriesChequesResultBuilder> {
    public QueriesChequesResultBuilder(Context context) {
      super(context, QueriesChequesResultActivity_.class);
    }

    @Override
    public d_2 b(int requestCode) {
      Context context = a;
      // The request code applies only when the context is an Activity. Other contexts just start
      // the intent.
      if (context instanceof Activity) {
        e_2.m((Activity) context, b, requestCode, null);
      } else {
        context.startActivity(b);
      }
      return new d_2(a);
    }
  }
}
