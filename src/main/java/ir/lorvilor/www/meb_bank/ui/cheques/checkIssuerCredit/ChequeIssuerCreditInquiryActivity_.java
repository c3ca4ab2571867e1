/*
 * Opens the issuer credit inquiry screen on top of LansaNexActivity and fills its inherited fields
 * from intent extras. onCreate reads the extras before the superclass is created, and setIntent
 * reads them again so a newer intent overrides earlier values. No views are bound here, but every
 * setContentView overload still notifies bindings. The static intent methods return an
 * IntentBuilder_ built from a Context or a support Fragment, and its startForResult starts the
 * screen through the fragment, the Activity or a plain startActivity.
 */
package ir.lorvilor.www.meb_bank.ui.cheques.checkIssuerCredit;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;

import app.prefs.Prefs;
import app.ralvovia.pass.LansaNexActivity;

import java.util.HashMap;
import java.util.Map;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ChequeIssuerCreditInquiryActivity_
    extends LansaNexActivity
    implements HasViews, OnViewChangedListener
{

    private final Map<Class<?> , Object> injectedBeans = new HashMap<Class<?> , Object> ();

    public final OnViewChangedNotifier bindings = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // this activity's notifier is current only while the superclass is created
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(this.bindings);
        sessionManager = new Prefs(this);
        // Extras are read before super.onCreate, so the inherited fields already hold the caller's
        // values while the superclass is created.
        readIntentExtras();
        OnViewChangedNotifier.registerOnViewChangedListener(((OnViewChangedListener) this));
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        this.bindings.notifyViewChanged(((HasViews) this));
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return (T) super.findViewById(id);
    }

    /**
     * Empty on purpose: the notifications from the setContentView overloads reach this method but
     * bind no views.
     */
    @Override
    public void onViewChanged(HasViews hasViews) {
    }

    @Override
    public void setContentView(int layoutResId) {
        super.setContentView(layoutResId);
        this.bindings.notifyViewChanged(((HasViews) this));
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        this.bindings.notifyViewChanged(((HasViews) this));
    }

    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        // Keys missing from the new intent leave the fields as they were, so values from an
        // earlier intent stay in place.
        this.readIntentExtras();
    }

    public final void readIntentExtras() {
        // getExtras returns null for an intent with no extras, and then no field is touched.
        Bundle args_ = getIntent().getExtras();
        if (args_!= null) {
            // The keys differ from the fields they fill (CRGAmount sets amount, openForResult sets
            // creditMode, isDigitalCheque sets isIssuerMode), so callers must use the keys exactly
            // as written here.
            if (args_.containsKey("sayadId")) {
                this.sayadId = args_.getString("sayadId") ;
            }
            if (args_.containsKey("CRGAmount")) {
                // A stored value that is not a Long throws ClassCastException here, and a key
                // present with a null value sets amount to null.
                this.amount = ((Long) args_.getSerializable("CRGAmount")) ;
            }
            if (args_.containsKey("openForResult")) {
                this.creditMode = args_.getBoolean("openForResult") ;
            }
            if (args_.containsKey("isDigitalCheque")) {
                this.isIssuerMode = args_.getBoolean("isDigitalCheque") ;
            }
        }
    }

    /**
     * Entry point for callers holding a Context; the returned builder targets this activity class.
     */
    public static ChequeIssuerCreditInquiryActivity_ .IntentBuilder_ intent(Context context) {
        return new ChequeIssuerCreditInquiryActivity_ .IntentBuilder_(context);
    }

    public static ChequeIssuerCreditInquiryActivity_ .IntentBuilder_ intent(Fragment supportFragment) {
        return new ChequeIssuerCreditInquiryActivity_ .IntentBuilder_(supportFragment);
    }

    public static class IntentBuilder_
        extends ActivityIntentBuilder<ChequeIssuerCreditInquiryActivity_ .IntentBuilder_>
    {

        public Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, ChequeIssuerCreditInquiryActivity_ .class);
        }

        public IntentBuilder_(Fragment fragment) {
            // getActivity returns null for a fragment not attached to an activity, and the
            // builder's context is then null.
            super(fragment.getActivity(), ChequeIssuerCreditInquiryActivity_ .class);
            fragmentSupport_ = fragment;
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // A fragment takes precedence, so the result is delivered to that fragment rather than
            // to its host activity.
            if (fragmentSupport_!= null) {
                fragmentSupport_.startActivityForResult(intent, requestCode);
            } else {
                Context context_ = context;
                if (context_ instanceof Activity) {
                    ActivityCompat.startActivityForResult(((Activity) context_), intent, requestCode, null);
                } else {
                    // A context that is not an Activity cannot receive a result, so the request
                    // code is dropped and the screen starts normally.
                    context_.startActivity(intent);
                }
            }
            // Built on the builder's context in every branch, including the fragment path.
            return new PostActivityStarter(context);
        }

    }

}
