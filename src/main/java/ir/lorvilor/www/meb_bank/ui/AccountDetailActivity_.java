/*
 * Binds the account detail screen's views into fields of AccountDetailBase and wires two header
 * buttons that open other screens, forwarding account data as intent extras. In onCreate this
 * activity installs its own notifier and registers itself with it. Each setContentView overload
 * then fires that notifier, which calls onViewChanged to look up the views and attach the click
 * listeners. The buttons read the launching intent's "p1" and "p2" extras and the currency field
 * at click time, not when the views are bound.
 */
package ir.lorvilor.www.meb_bank.ui;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.prefs.Prefs;
import app.ui.AccountDetailBase;

import ir.lorvilor.www.meb_bank.R;

import java.util.HashMap;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class AccountDetailActivity_
    extends AccountDetailBase
    implements HasViews, OnViewChangedListener
{

    public final OnViewChangedNotifier injector = new OnViewChangedNotifier();

    public AccountDetailActivity_() {
        // allocated but never stored
        new HashMap<>();
    }

    @Override
    public void onViewChanged(HasViews finder) {
        // Each lookup returns null when the id is not in the current layout. That is why listeners
        // are attached only after a null check, and why these fields can themselves be null.
        refreshLayout = ((SwipeRefreshLayout) finder.internalFindViewById(R.id.swipeRefresh));
        // On this screen headerImage is the account-info button. Clicking it opens the account
        // info screen and passes "p1" on as "mAccountNo".
        headerImage = ((ImageView) finder.internalFindViewById(R.id.button_account_info));
        View view_button_search = finder.internalFindViewById(R.id.button_search);
        if (headerImage!= null) {
            headerImage.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                  AccountInfoActivity_ .IntentBuilder builder = AccountInfoActivity_.newIntentBuilder(AccountDetailActivity_.this);
                  // getIntent() is called inside the click, so the extra comes from whatever
                  // intent the activity holds at that moment.
                  builder.get().putExtra("mAccountNo", getIntent().getStringExtra("p1"));
                  builder.start();
                }

            }
            );
        }
        if (view_button_search!= null) {
            view_button_search.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                  AccountSearchNoteActivity_ .IntentBuilder builder = AccountSearchNoteActivity_.newIntentBuilder(AccountDetailActivity_.this);
                  builder.get().putExtra("mAccountNo", getIntent().getStringExtra("p1"));
                  builder.get().putExtra("mAccountType", getIntent().getStringExtra("p2"));
                  // currency is read when the button is pressed, so it carries the value the base
                  // class holds at that time.
                  builder.get().putExtra("ccy", currency);
                  builder.start();
                }

            }
            );
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // this activity's notifier is the current one while the base class initialises
        OnViewChangedNotifier previousViewInjector = OnViewChangedNotifier.replaceNotifier(injector);
        // The previous value is put back after super.onCreate, so nothing between these two
        // assignments may return early.
        // Set before super.onCreate so the base class already has it when its onCreate runs.
        super.sessionChecker = new Prefs(this);
        // The listener is added to the current notifier, which is injector after the swap above.
        // That makes onViewChanged fire when the base class sets a content view through this
        // activity.
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousViewInjector);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        // Fires only after the view tree is in place, so the lookups in onViewChanged can find the
        // new views.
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
