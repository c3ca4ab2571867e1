/*
 * Hosts the step-by-step loan repayment flow and binds its views through the AndroidAnnotations
 * notifier. onCreate installs this activity's notifier and sets prefs, then restores the previous
 * notifier and sets the layout. Setting the layout runs onViewChanged, which finds the step view,
 * makes sure a repayment request exists and shows the step for currentStep.
 */
package ir.lorvilor.www.meb_bank.ui.loan.transaction;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import com.shuhart.stepview.StepView;

import app.prefs.Prefs;
import app.loan.repay.LoanStepActivity;

import ir.lorvilor.www.meb_bank.R;
import ir.lorvilor.www.meb_bank.model.input.InpLoanRepay;

import java.util.HashMap;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class LoanActivity_ extends LoanStepActivity implements HasViews, OnViewChangedListener {
    public final OnViewChangedNotifier lifecycleBinder = new OnViewChangedNotifier();

    public LoanActivity_() {
        new HashMap<>();
    }

    public void onCreate(Bundle savedInstanceState) {
        // This notifier stays current only around super.onCreate, so the register call attaches
        // this activity to lifecycleBinder and not to another activity's notifier.
        OnViewChangedNotifier previousInjector = OnViewChangedNotifier.replaceNotifier(this.lifecycleBinder);
        this.prefs = new Prefs(this);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousInjector);
        setContentView((int) R.layout.activity_loan);
    }

    public void setContentView(int layoutResId) {
        super.setContentView(layoutResId);
        // Every setContentView overload notifies lifecycleBinder, so the step view is looked up
        // again after each layout change.
        this.lifecycleBinder.notifyViewChanged(this);
    }

    public void setContentView(View view) {
        super.setContentView(view);
        this.lifecycleBinder.notifyViewChanged(this);
    }

    public void setContentView(View view, ViewGroup.LayoutParams lp) {
        super.setContentView(view, lp);
        this.lifecycleBinder.notifyViewChanged(this);
    }

    public <T extends View> T internalFindViewById(int id) {
        return findViewById(id);
    }

    public void onViewChanged(HasViews finder) {
        this.stepView = (StepView) finder.internalFindViewById(R.id.step_view);
        // A request is created only when none exists, so one that is already set is reused and the
        // data in it is kept.
        if (this.repayRequest == null) {
            this.repayRequest = new InpLoanRepay();
        }
        // The step for the current index is built around the shared request, so every step reads
        // and fills the same repayment object.
        showStep(createStep(this.currentStep, this.repayRequest));
    }
}
