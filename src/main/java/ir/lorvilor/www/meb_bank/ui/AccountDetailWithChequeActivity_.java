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

import n.a.a.f.a;
import n.a.a.f.b;
import n.a.a.f.c_2;

/**
 * Same wiring as AccountDetailActivity_ but over AccountDetailActivity: here headerImage is the
 * search button, and the info button is kept only in a local.
 */
public final class AccountDetailWithChequeActivity_
    extends AccountDetailActivity
    implements a, b
{

    public final c_2 injector = new c_2();

    public AccountDetailWithChequeActivity_() {
        // allocated but never stored
        new HashMap<>();
    }

    @Override
    public void I(a finder) {
        refreshLayout = ((SwipeRefreshLayout) finder.z(R.id.swipeRefresh));
        headerImage = ((ImageView) finder.z(R.id.button_search));
        View view_button_account_info = finder.z(R.id.button_account_info);
        // A listener is attached only if the layout has this id; otherwise tapping does nothing.
        if (view_button_account_info!= null) {
            view_button_account_info.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                  AccountInfoActivity_ .IntentBuilder builder = AccountInfoActivity_.newIntentBuilder(AccountDetailWithChequeActivity_.this);
                  // "p1" is read at tap time and forwarded as "mAccountNo"; if it is absent, null
                  // is forwarded.
                  builder.b.putExtra("mAccountNo", getIntent().getStringExtra("p1"));
                  builder.a();
                }

            }
            );
        }
        if (headerImage!= null) {
            headerImage.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                  AccountSearchNoteActivity_ .IntentBuilder builder = AccountSearchNoteActivity_.newIntentBuilder(AccountDetailWithChequeActivity_.this);
                  builder.b.putExtra("mAccountNo", getIntent().getStringExtra("p1"));
                  builder.b.putExtra("mAccountType", getIntent().getStringExtra("p2"));
                  // This class takes the currency from accountCcy, not currency; it is read when
                  // tapped.
                  builder.b.putExtra("ccy", accountCcy);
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
        // The earlier c_2.b is restored right after super.onCreate, so only that call runs with
        // this injector installed.
        c_2.b = injector;
        // Assigned before super.onCreate so the base onCreate can use it.
        super.sessionChecker = new Prefs(this);
        c_2.b(this);
        super.onCreate(savedInstanceState);
        c_2.b = previousViewInjector;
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
