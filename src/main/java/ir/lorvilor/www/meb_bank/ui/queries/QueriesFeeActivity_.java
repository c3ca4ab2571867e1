/*
 * Screen that lists fees for one destination type and then moves on to account selection. The type
 * comes from the "dest" extra into feeType. Once a layout is set, onViewChanged binds the list,
 * wires the next button, attaches an ArrayAdapter over fees and calls loadFees. Pressing next
 * passes the same feeType on as "dest" to QueriesSelectAccountActivity_.
 */
package ir.lorvilor.www.meb_bank.ui.queries;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.core.app.ActivityCompat;

import app.prefs.Prefs;
import app.transaction.base.FeeInquiryBaseActivity;

import ir.lorvilor.www.meb_bank.R;

import java.util.HashMap;

import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class QueriesFeeActivity_ extends FeeInquiryBaseActivity implements org.androidannotations.api.view.HasViews, OnViewChangedListener {
  public final OnViewChangedNotifier injector = new OnViewChangedNotifier();

  public QueriesFeeActivity_() {
    new HashMap<>();
  }

  public static QueriesFeeBuilder newIntentBuilder(Context context) {
    return new QueriesFeeBuilder(context);
  }

  @Override
  public void onViewChanged(org.androidannotations.api.view.HasViews finder) {
    feeList = ((ListView)finder.internalFindViewById(R.id.list_view));
    {
      // The next button is looked up on its own and wired only if the layout has it, so a layout
      // without R.id.next just gets no handler.
      View view = finder.internalFindViewById(R.id.next);
      if (view != null) {
        view.setOnClickListener(new View.OnClickListener() {
          @Override
          public void onClick(View view) {
            FeeInquiryBaseActivity activity_ = QueriesFeeActivity_.this;
            // continue to account selection with the chosen destination
            org.androidannotations.api.builder.ActivityIntentBuilder builder = QueriesSelectAccountActivity_.newIntentBuilder(activity_);
            // If no "dest" extra was given, feeType may still be null, and null is what gets
            // forwarded.
            String destination = activity_.feeType;
            builder.get().putExtra("dest", destination);
            builder.start();
          }
        });
      }
    }
    // The adapter is created and bound before loadFees runs, so the list already has an adapter
    // over fees when loading starts.
    feeAdapter = new ArrayAdapter(this, R.layout.item_spinner, fees);
    feeList.setAdapter(feeAdapter);
    loadFees();
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    OnViewChangedNotifier previousViewInjector = OnViewChangedNotifier.replaceNotifier(injector);
    sessionChecker = new Prefs(this);
    OnViewChangedNotifier.registerOnViewChangedListener(this);
    // Reading "dest" before super.onCreate means feeType is set before any view binding that
    // happens during it.
    readIntentExtras();
    super.onCreate(savedInstanceState);
    OnViewChangedNotifier.replaceNotifier(previousViewInjector);
  }

  @Override
  public void setContentView(View view) {
    super.setContentView(view);
    injector.notifyViewChanged(this);
  }

  @Override
  public void setIntent(Intent newIntent) {
    super.setIntent(newIntent);
    // A new intent refreshes feeType, but fees already loaded are not reloaded here.
    readIntentExtras();
  }

  @Override
  public <T extends View>T internalFindViewById(int id) {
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

  public final void readIntentExtras() {
    Bundle bundleArgs_ = getIntent().getExtras();
    if (bundleArgs_ != null) {
      if (bundleArgs_.containsKey("dest")) {
        // feeType changes only when the key is present; otherwise it keeps its earlier value.
        feeType = bundleArgs_.getString("dest");
      }
    }
  }

  public static class QueriesFeeBuilder extends org.androidannotations.api.builder.ActivityIntentBuilder<QueriesFeeBuilder> {
    public QueriesFeeBuilder(Context context) {
      super(context, QueriesFeeActivity_.class);
    }

    @Override
    public PostActivityStarter startForResult(int requestCode) {
      Context context = this.context;
      // Only an Activity can start for a result; any other context falls back to a plain start,
      // and no result comes back.
      if (context instanceof Activity) {
        ActivityCompat.startActivityForResult((Activity) context, intent, requestCode, null);
      } else {
        context.startActivity(intent);
      }
      return new PostActivityStarter(context);
    }
  }
}
