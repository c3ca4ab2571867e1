package ir.lorvilor.www.meb_bank.ui;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;

import app.prefs.Prefs;
import app.ui.NotificationsActivity;

import ir.lorvilor.www.meb_bank.R;

import java.util.HashMap;
import java.util.Map;

import n.a.a.f.a;
import n.a.a.f.b;
import n.a.a.f.c_2;

/**
 * Notifications screen that binds a scroll view, an empty-state view and one container per
 * notification kind.
 */
public final class NotificationActivity_ extends NotificationsActivity implements a, b {
    public final c_2 viewNotifier = new c_2();
    private final Map<Class<?>, Object> injectors = new HashMap<>();

    public NotificationActivity_() {
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        c_2 previousViewNotifier = c_2.b;
        c_2.b = viewNotifier;
        sessionChecker = new Prefs(this);
        c_2.b(this);
        super.onCreate(savedInstanceState);
        c_2.b = previousViewNotifier;
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        viewNotifier.a(this);
    }

    @Override
    public <T extends View> T z(int viewResourceId) {
        return findViewById(viewResourceId);
    }

    @Override
    public void setContentView(@LayoutRes int layoutResID) {
        a0();
        Y().m(layoutResID);
        viewNotifier.a(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        a0();
        Y().o(view, params);
        viewNotifier.a(this);
    }

    /**
     * The generic ids map to fixed kinds: container holds bills, container2 cheques, container3
     * loans and container4 transactions. Renaming an id in the layout moves content to a different
     * section.
     */
    @Override
    public void I(a finder) {
        scrollView = finder.z(R.id.scroller);
        billsContainer = finder.z(R.id.container);
        chequesContainer = finder.z(R.id.container2);
        loansContainer = finder.z(R.id.container3);
        transactionsContainer = finder.z(R.id.container4);
        midevexContainer = finder.z(R.id.container_chakads);
        emptyStateView = finder.z(R.id.emptyStateView);
    }
}
