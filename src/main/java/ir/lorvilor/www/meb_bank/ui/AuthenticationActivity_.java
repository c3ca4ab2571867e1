/*
 * Sets up the authentication screen on top of AuthenticationActivity. onCreate fills prefs,
 * cryptoProvider and server and calls initSession before the base onCreate runs, with this
 * activity's notifier made current so it registers as the view listener. Each setContentView
 * overload then fires onViewChanged, which binds views, wires the language button, forces an
 * English locale and either starts registration or shows LoginFragment4. The language button hands
 * control to LanguageActivity_ and closes this screen.
 */
package ir.lorvilor.www.meb_bank.ui;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;

import androidx.fragment.app.FragmentTransaction;

import app.util.AppHelper;

import app.prefs.Prefs;
import app.bank.client.core.ui.AuthenticationActivity;
import app.transfer.ui.LoginFragment4;

import ir.lorvilor.www.meb_bank.MEBMOBILE_;
import ir.lorvilor.www.meb_bank.R;
import ir.lorvilor.www.meb_bank.networking.IServer_;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class AuthenticationActivity_ extends AuthenticationActivity implements HasViews, OnViewChangedListener {
    public final OnViewChangedNotifier viewNotifier = new OnViewChangedNotifier();
    private Map<Class<?>, Object> injectables = new HashMap<Class<?>, Object>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Making viewNotifier current lets registerOnViewChangedListener below attach this
        // activity to it rather than to whatever notifier was current before.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewNotifier);
        prefs = new Prefs(this);
        prefs = new Prefs(this);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // cryptoProvider, server and the session are set before super.onCreate, so they are
        // already in place if the base onCreate, or a setContentView it makes, reads them.
        cryptoProvider = MEBMOBILE_.instance;
        server = new IServer_(this);
        initSession();
        super.onCreate(savedInstanceState);
        // Putting the earlier notifier back keeps the swap limited to this activity's creation;
        // later setContentView calls still reach viewNotifier directly through the overrides.
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        // Notifying after the super call means the new hierarchy is attached, so the lookups in
        // onViewChanged can find their views.
        viewNotifier.notifyViewChanged(this);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Delegates to Activity.findViewById, which returns null for an id missing from the
        // current layout; the null check on change_lang relies on that.
        return findViewById(id);
    }

    @Override
    public void onViewChanged(HasViews findable) {
        ImageView logoView = (ImageView) findable.internalFindViewById(R.id.logo);
        FrameLayout fragmentView = (FrameLayout) findable.internalFindViewById(R.id.fragmentHolder);
        titleView2 = (TextView) findable.internalFindViewById(R.id.text_view_debug_note);
        flagView = (ImageView) findable.internalFindViewById(R.id.flag);
        View view_change_lang = findable.internalFindViewById(R.id.change_lang);
        // The language listener is attached only when the layout contains change_lang.
        if (view_change_lang != null) {
            view_change_lang.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    Activity activity = AuthenticationActivity_.this;
                    Intent intent = new Intent(activity, LanguageActivity_.class);
                    // LanguageActivity_ receives this class's name under "retclass" and false
                    // under "needupd"; finish() then removes this screen from the back stack.
                    intent.putExtra("retclass", "AuthenticationActivity_");
                    intent.putExtra("needupd", false);
                    activity.startActivity(intent);
                    activity.finish();
                }
            });
        }
        titleView2.setVisibility(View.GONE);
        // This screen is always shown with an English locale
        Resources resources = getResources();
        Configuration configuration = resources.getConfiguration();
        // The same Locale is stored in AppHelper.locale, so code reading that field sees
        // English as well.
        AppHelper.locale = configuration.locale = new Locale("en");
        // updateConfiguration applies the changed locale to these Resources, so later string
        // lookups resolve against English.
        resources.updateConfiguration(configuration, resources.getDisplayMetrics());
        // Registration starts only when the registered preference both does not exist and reads
        // false; in every other case LoginFragment4 replaces whatever fragmentHolder holds.
        if (!AppHelper.session.registered().exists() && !(Boolean) AppHelper.session.registered().get()) {
            startRegistration();
        } else {
            FragmentManager manager = getSupportFragmentManager();
            FragmentTransaction transaction = manager.beginTransaction();
            transaction.replace(R.id.fragmentHolder, new LoginFragment4(), null);
            // commitAllowingStateLoss does not throw when the activity state is already saved, at
            // the cost that this fragment change can be lost if that state is restored.
            transaction.commitAllowingStateLoss();
        }
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Layouts set by resource id bind their views through the same notification as the View
        // overload.
        viewNotifier.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        viewNotifier.notifyViewChanged(this);
    }
}
