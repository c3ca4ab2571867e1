/*
 * Runs the credit card repayment step flow on the activity_loan layout. After a Prefs session and
 * view binding are ready, inflating the layout triggers onViewChanged. That call binds stepView,
 * ensures both a repay request and a selected account exist, and shows the fragment for
 * currentStep built from them. Every later setContentView call repeats this and reshows the
 * current step.
 */
package ir.lorvilor.www.meb_bank.ui.credit.repayment;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import app.credit.repay.CreditRepayActivity;
import app.prefs.Prefs;

import ir.lorvilor.www.meb_bank.R;
import ir.lorvilor.www.meb_bank.model.input.InpCreditCardRepay;
import ir.lorvilor.www.meb_bank.model.output.inner.OutAccountInner;

import java.util.HashMap;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class CreditActivity_ extends CreditRepayActivity
    implements HasViews, OnViewChangedListener
{

    public final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public CreditActivity_() {
        // the map is created but never kept
        new HashMap<>();
    }

    private void init_(Bundle savedInstanceState) {
        sessionManager = new Prefs(this);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The notifier swap lasts only while init_ registers this activity as a listener.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Called after the notifier swap is undone; the overloads notify onViewChangedNotifier_
        // directly, so onViewChanged still runs.
        setContentView(R.layout.activity_loan);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        stepView = hasViews.internalFindViewById(R.id.step_view);
        // Existing objects are reused so values from earlier steps carry over; only null ones get
        // empty defaults, so the fragment factory never receives null.
        if (repayRequest == null) {
            repayRequest = new InpCreditCardRepay();
        }
        if (selectedAccount == null) {
            selectedAccount = new OutAccountInner();
        }
        showStep(createStepFragment(currentStep, repayRequest, selectedAccount));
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
