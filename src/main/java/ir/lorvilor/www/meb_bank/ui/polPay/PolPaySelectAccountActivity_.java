/*
 * Activity that shows the accounts a user can pick for PolPay. In onCreate it makes its own
 * injector the current view notifier and registers itself on it. Any later setContentView overload
 * then notifies the injector, which calls onViewChanged. That method binds the container and hint
 * views, shows a progress indicator and asks BankApi for POLPAY accounts, handing the reply to
 * onAccountsLoaded. The nested builder opens this screen for a result when the caller is an
 * Activity.
 */
package ir.lorvilor.www.meb_bank.ui.polPay;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.core.app.ActivityCompat;

import app.common.net.BankApi;
import app.prefs.Prefs;
import app.ui.contact.PolPaySelectAccountBaseActivity;
import app.common.ProgressHelper;

import ir.lorvilor.www.fontcontrol.SpTextView;
import ir.lorvilor.www.meb_bank.R;
import ir.lorvilor.www.meb_bank.model.input.FeatureType;

import java.util.HashMap;

import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class PolPaySelectAccountActivity_ extends PolPaySelectAccountBaseActivity implements org.androidannotations.api.view.HasViews, OnViewChangedListener {
  public final OnViewChangedNotifier injector = new OnViewChangedNotifier();

  public PolPaySelectAccountActivity_() {
    new HashMap<>();
  }

  public static PolPaySelectAccountBuilder newBuilder(Context context) {
    return new PolPaySelectAccountBuilder(context);
  }

  @Override
  public void onViewChanged(org.androidannotations.api.view.HasViews finder) {
    accountContainer = ((LinearLayout)finder.internalFindViewById(R.id.content));
    emptyText = ((SpTextView)finder.internalFindViewById(R.id.hint_text));
    // set hint text
    emptyText.setTextR("polpay_select_eligible_account_hint");

    // The progress indicator goes up before the request so it covers the network wait.
    ProgressHelper.show(this);

    // The accounts come back through the onAccountsLoaded method reference, not as a return value,
    // so the views it uses must already be bound above.
    BankApi.getAccounts(this, FeatureType.POLPAY, false, false, this::onAccountsLoaded);
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    // The previous notifier is saved and put back after super.onCreate, so only calls made in
    // between register with this activity's injector.
    OnViewChangedNotifier previousViewInjector = OnViewChangedNotifier.replaceNotifier(injector);
    sessionChecker = new Prefs(this);
    OnViewChangedNotifier.registerOnViewChangedListener(this);
    // A setContentView call inside super.onCreate reaches onViewChanged through the injector, so
    // views are bound before onCreate returns.
    super.onCreate(savedInstanceState);
    OnViewChangedNotifier.replaceNotifier(previousViewInjector);
  }

  @Override
  public void setContentView(View view) {
    super.setContentView(view);
    // Listeners are notified only after the layout is attached, so findViewById can resolve the
    // ids.
    injector.notifyViewChanged(this);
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

  public static class PolPaySelectAccountBuilder extends org.androidannotations.api.builder.ActivityIntentBuilder<PolPaySelectAccountBuilder> {
    public PolPaySelectAccountBuilder(Context context) {
      super(context, PolPaySelectAccountActivity_.class);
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
