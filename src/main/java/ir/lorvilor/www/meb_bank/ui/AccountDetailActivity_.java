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

import n.a.a.f.a;
import n.a.a.f.b;
import n.a.a.f.c_2;

/**
 * Binds AccountDetailBase's views by id and wires the info and search buttons; account extras come
 * from the launching intent under "p1" and "p2".
 */
public final class AccountDetailActivity_
    extends AccountDetailBase
    implements a, b
{

    public final c_2 injector = new c_2();

    public AccountDetailActivity_() {
        // allocated but never stored
        new HashMap<>();
    }

    @Override
    public void I(a finder) {
        refreshLayout = ((SwipeRefreshLayout) finder.z(R.id.swipeRefresh));
        headerImage = ((ImageView) finder.z(R.id.button_account_info));
        View view_button_search = finder.z(R.id.button_search);
        // A listener is attached only if the layout has that id; without it the button stays
        // inert.
        if (headerImage!= null) {
            headerImage.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                  AccountInfoActivity_ .IntentBuilder builder = AccountInfoActivity_.newIntentBuilder(AccountDetailActivity_.this);
                  // "p1" is read when tapped and forwarded as "mAccountNo", the key
                  // AccountInfoActivity_ reads; if "p1" is absent, null is forwarded.
                  builder.b.putExtra("mAccountNo", getIntent().getStringExtra("p1"));
                  builder.a();
                }

            }
            );
        }
        if (view_button_search!= null) {
            view_button_search.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                  AccountSearchNoteActivity_ .IntentBuilder builder = AccountSearchNoteActivity_.newIntentBuilder(AccountDetailActivity_.this);
                  builder.b.putExtra("mAccountNo", getIntent().getStringExtra("p1"));
                  builder.b.putExtra("mAccountType", getIntent().getStringExtra("p2"));
                  // currency is read at tap time, so it carries whatever value the base class
                  // holds then.
                  builder.b.putExtra("ccy", currency);
                  builder.a();
                }

            }
            );
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // this activity's notifier is the current one while the base class initialises
        c_2 previousViewInjector = c_2.b;
        // The previous value is put back after super.onCreate, so nothing between these two
        // assignments may return early.
        c_2.b = injector;
        // Set before super.onCreate so the base class already has it when its onCreate runs.
        super.sessionChecker = new Prefs(this);
        c_2.b(this);
        super.onCreate(savedInstanceState);
        c_2.b = previousViewInjector;
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        // Runs only after the content is in place; every setContentView overload ends with this
        // call.
        injector.a(this);
    }

    @Override
    public <T extends View> T z(int id) {
        return findViewById(id);
    }

    @Override
    public void setContentView(int layoutResID) {
        // The int and LayoutParams overloads go through a0() and Y() rather than
        // super.setContentView, unlike the single-View overload.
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
