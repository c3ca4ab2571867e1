/*
 * Binds the cheque-enabled account detail screen's views into fields of AccountDetailActivity and
 * wires the account-info and search buttons to open other screens. onCreate installs this
 * activity's notifier and registers itself. Any setContentView overload then notifies it, and
 * onViewChanged runs the lookups and attaches the listeners. The click handlers read "p1", "p2"
 * and accountCcy at the moment of the click, so they follow the current intent and field values.
 */
package ir.lorvilor.www.meb_bank.ui;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.prefs.Prefs;
import app.ui.AccountDetailActivity;

import ir.lorvilor.www.meb_bank.R;

import java.util.HashMap;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class AccountDetailWithChequeActivity_
    extends AccountDetailActivity
    implements HasViews, OnViewChangedListener
{

    public final OnViewChangedNotifier injector = new OnViewChangedNotifier();

    public AccountDetailWithChequeActivity_() {
        // allocated but never stored
        new HashMap<>();
    }

    @Override
    public void onViewChanged(HasViews finder) {
        refreshLayout = ((SwipeRefreshLayout) finder.internalFindViewById(R.id.swipeRefresh));
        // Here headerImage holds the search button rather than the account-info button. Anything
        // the base class does to headerImage therefore acts on the search button, and the listener
        // below opens the note search screen.
        headerImage = ((ImageView) finder.internalFindViewById(R.id.button_search));
        // The account-info button has no field; it is looked up only to attach its listener.
        View view_button_account_info = finder.internalFindViewById(R.id.button_account_info);
        if (view_button_account_info!= null) {
            view_button_account_info.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                  AccountInfoActivity_ .IntentBuilder builder = AccountInfoActivity_.newIntentBuilder(AccountDetailWithChequeActivity_.this);
                  // Only the account number is forwarded; "p2" and the currency are not needed by
                  // the info screen.
                  builder.get().putExtra("mAccountNo", getIntent().getStringExtra("p1"));
                  builder.start();
                }

            }
            );
        }
        if (headerImage!= null) {
            headerImage.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                  AccountSearchNoteActivity_ .IntentBuilder builder = AccountSearchNoteActivity_.newIntentBuilder(AccountDetailWithChequeActivity_.this);
                  builder.get().putExtra("mAccountNo", getIntent().getStringExtra("p1"));
                  builder.get().putExtra("mAccountType", getIntent().getStringExtra("p2"));
                  // accountCcy is read when the click happens, not when the listener is attached.
                  builder.get().putExtra("ccy", accountCcy);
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
        // The earlier c_2.b is restored right after super.onCreate, so only that call runs with
        // this injector installed.
        // Assigned before super.onCreate so the base onCreate can use it.
        super.sessionChecker = new Prefs(this);
        // Registration targets the notifier installed just above, so onViewChanged runs for
        // content views set during super.onCreate.
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousViewInjector);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        injector.notifyViewChanged(this);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Looks up ids in this activity's window. Before any content view is set this returns
        // null, which the null checks in onViewChanged tolerate.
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
