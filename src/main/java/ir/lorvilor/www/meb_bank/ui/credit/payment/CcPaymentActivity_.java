/*
 * Runs the card payment step flow. After a Prefs session and view binding are set up,
 * activity_cc_payment is inflated. onViewChanged then binds stepView, makes sure a payment input
 * object exists and shows the fragment for currentStep built from it. Because onViewChanged runs
 * on every setContentView call, each content change rebuilds and reshows the current step's
 * fragment with the same payment object.
 */
package ir.lorvilor.www.meb_bank.ui.credit.payment;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import app.credit.scm.ScmPaymentStepsActivity;
import app.prefs.Prefs;

import ir.lorvilor.www.meb_bank.R;
import ir.lorvilor.www.meb_bank.model.input.InpCcPayment;

import java.util.HashMap;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class CcPaymentActivity_ extends ScmPaymentStepsActivity
    implements HasViews, OnViewChangedListener
{

    public final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public CcPaymentActivity_() {
        // the map is created but never kept
        new HashMap<>();
    }

    private void init_(Bundle savedInstanceState) {
        sessionManager = new Prefs(this);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Inflating here is what triggers onViewChanged, so stepView and the step fragment do not
        // exist during super.onCreate.
        setContentView(R.layout.activity_cc_payment);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        stepView = hasViews.internalFindViewById(R.id.step_view);
        // Reuses any payment already set, so data entered in earlier steps survives a repeated
        // call; only a null one is replaced by an empty InpCcPayment, so the step fragment never
        // receives null.
        if (payment == null) {
            payment = new InpCcPayment();
        }
        showStepFragment(createStepFragment(currentStep, payment));
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return findViewById(id);
    }

}
