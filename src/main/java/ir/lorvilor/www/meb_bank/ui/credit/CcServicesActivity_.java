/*
 * Hosts the credit card services menu. onCreate prepares a Prefs session and view binding, then
 * inflates activity_cc_services, which triggers onViewChanged to attach click handlers. The
 * ccPayment row opens CcPaymentActivity_ and the ccRepayment row opens CreditActivity_, both
 * through AppHelper.startActivityWithTitle with the "credit" title key. A row missing from the
 * layout is left without a handler.
 */
package ir.lorvilor.www.meb_bank.ui.credit;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import app.credit.CcServicesBaseActivity;
import app.prefs.Prefs;
import app.util.AppHelper;

import ir.lorvilor.www.meb_bank.R;
import ir.lorvilor.www.meb_bank.ui.credit.payment.CcPaymentActivity_;
import ir.lorvilor.www.meb_bank.ui.credit.repayment.CreditActivity_;

import java.util.HashMap;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class CcServicesActivity_ extends CcServicesBaseActivity
    implements HasViews, OnViewChangedListener
{

    public final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public CcServicesActivity_() {
        // the map is created but never kept
        new HashMap<>();
    }

    private void init_(Bundle savedInstanceState) {
        // Set before super.onCreate so the base class already has a session during its own
        // onCreate.
        sessionManager = new Prefs(this);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Makes this activity's notifier current only while init_ registers the listener, then
        // restores the previous one.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Runs after the notifier is restored; onViewChanged still fires because setContentView
        // notifies the onViewChangedNotifier_ field directly, not the static current notifier.
        setContentView(R.layout.activity_cc_services);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        View ccPayment = hasViews.internalFindViewById(R.id.ccPayment);
        View ccRepayment = hasViews.internalFindViewById(R.id.ccRepayment);
        // The null checks let a layout that lacks one of the rows still load; that row just has no
        // click handler.
        if (ccPayment!= null) {
            ccPayment.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    AppHelper.startActivityWithTitle(CcServicesActivity_.this, "credit", CcPaymentActivity_.class);
                }

            });
        }
        if (ccRepayment!= null) {
            ccRepayment.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    AppHelper.startActivityWithTitle(CcServicesActivity_.this, "credit", CreditActivity_.class);
                }

            });
        }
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
