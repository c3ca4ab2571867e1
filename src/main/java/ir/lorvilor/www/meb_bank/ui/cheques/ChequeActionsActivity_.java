/*
 * Shows the cheque actions menu and sends each tapped row to its cheque screen. onCreate makes
 * this activity's bindings notifier current while the superclass is created and registers
 * onViewChanged with it, then sets the layout. Every setContentView overload then fires bindings,
 * so onViewChanged looks up each menu row and attaches a click listener. Most rows start another
 * activity with an explicit intent. The holder inquiry row also adds a title extra, and the submit
 * row shows a progress indicator and requests accounts through BankApi instead of starting a
 * screen directly.
 */
package ir.lorvilor.www.meb_bank.ui.cheques;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import app.common.net.BankApi;
import app.prefs.Prefs;
import cheque.AccountCallback;
import cheque.ChequeBaseActivity;
import app.common.ProgressHelper;

import ir.lorvilor.www.meb_bank.R;
import ir.lorvilor.www.meb_bank.model.input.FeatureType;
import ir.lorvilor.www.meb_bank.ui.cheques.checkIssuerCredit.ChequeIssuerCreditInquiryActivity_;
import ir.lorvilor.www.meb_bank.ui.cheques.confirm.ChequeConfirmActivity_;
import ir.lorvilor.www.meb_bank.ui.cheques.giveBack.ChequeGiveBackActivity_;
import ir.lorvilor.www.meb_bank.ui.cheques.inquiry.dynamicInfo.ChequeInqDynamicInfoActivity_;
import ir.lorvilor.www.meb_bank.ui.cheques.inquiry.holder.ChequeInqHolderActivity_;
import ir.lorvilor.www.meb_bank.ui.cheques.inquiry.issuer.ChequeInqIssuerActivity_;
import ir.lorvilor.www.meb_bank.ui.cheques.inquiry.transfer.ChequeInqTransferActivity_;
import ir.lorvilor.www.meb_bank.ui.cheques.transfer.CaltaBexActivity_;
import ir.lorvilor.www.meb_bank.ui.tracking_cheque.TrackingChequeActivity_;

import java.util.HashMap;
import java.util.Map;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ChequeActionsActivity_
    extends ChequeBaseActivity
    implements HasViews, OnViewChangedListener
{

    private final Map<Class<?> , Object> injectedBeans = new HashMap<Class<?> , Object> ();

    /**
     * Holds the listeners registered while it was the current notifier; notifyViewChanged on it
     * calls each of them with this activity as the HasViews source.
     */
    public final OnViewChangedNotifier bindings = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // this activity's notifier is current only while the superclass is created
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(this.bindings);
        // Assigned before super.onCreate, so the field is already set when the superclass's
        // creation code runs.
        sessionManager = new Prefs(this);
        // The listener goes to whichever notifier is current, which at this point is bindings, so
        // later notifyViewChanged calls on bindings reach onViewChanged.
        OnViewChangedNotifier.registerOnViewChangedListener(((OnViewChangedListener) this));
        super.onCreate(savedInstanceState);
        // Putting the previous notifier back keeps listeners registered later by other code out of
        // this activity's bindings.
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Runs after the notifier swap and goes through the int overload below, whose notification
        // triggers onViewChanged and wires the row listeners.
        setContentView(R.layout.activity_cheque_actions);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        // Each overload notifies only after super has installed the view, so lookups in
        // onViewChanged search the new hierarchy rather than the old one.
        this.bindings.notifyViewChanged(((HasViews) this));
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Unchecked cast: the caller's target type picks T, so a mismatched view type only fails
        // with a ClassCastException where the result is assigned.
        return (T) super.findViewById(id);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Lookups go through the HasViews argument, and each returns null when the current layout
        // has no view with that id.
        View view_tracking_cheque = hasViews.internalFindViewById(R.id.row_tracking_cheque);
        View view_submit_cheque = hasViews.internalFindViewById(R.id.row_submit_cheque);
        View view_confirm_cheque = hasViews.internalFindViewById(R.id.row_confirm_cheque);
        View view_transfer_cheque = hasViews.internalFindViewById(R.id.row_transfer_cheque);
        View view_give_back_cheque = hasViews.internalFindViewById(R.id.row_give_back_cheque);
        View view_inquiry_holder = hasViews.internalFindViewById(R.id.row_inquiry_holder);
        View view_inquiry_issuer = hasViews.internalFindViewById(R.id.row_inquiry_issuer);
        View view_inquiry_transfer = hasViews.internalFindViewById(R.id.row_inquiry_transfer);
        View view_inquiry_dynamic_info = hasViews.internalFindViewById(R.id.row_inquiry_dynamic_info);
        View view_check_issuer_credit_inquiry = hasViews.internalFindViewById(R.id.row_check_issuer_credit_inquiry);
        // Every row is null-checked on its own, so a layout that omits some rows still gets
        // listeners on the rows it has.
        if (view_tracking_cheque!= null) {
            view_tracking_cheque.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    Activity activity = ChequeActionsActivity_.this;
                    // A plain explicit intent with no extras, and the same pattern is used by
                    // every row except submit and holder inquiry.
                    activity.startActivity(new Intent(activity, TrackingChequeActivity_.class));
                }

            }
            );
        }
        if (view_submit_cheque!= null) {
            view_submit_cheque.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    // Held as the concrete activity type, unlike the other listeners, because it
                    // is handed to ProgressHelper, BankApi and AccountCallback.
                    ChequeActionsActivity_ activity = ChequeActionsActivity_.this;
                    // The indicator is shown before the account request starts, and this listener
                    // does nothing to hide it.
                    ProgressHelper.show(activity);
                    // Asks for accounts with FeatureType.DEFAULT and both flags false, and passes
                    // the reply to an AccountCallback bound to this activity.
                    BankApi.getAccounts(activity, FeatureType.DEFAULT, false, false, new AccountCallback(activity));
                }

            }
            );
        }
        if (view_confirm_cheque!= null) {
            view_confirm_cheque.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    Activity activity = ChequeActionsActivity_.this;
                    activity.startActivity(new Intent(activity, ChequeConfirmActivity_.class));
                }

            }
            );
        }
        if (view_transfer_cheque!= null) {
            view_transfer_cheque.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    Activity activity = ChequeActionsActivity_.this;
                    activity.startActivity(new Intent(activity, CaltaBexActivity_.class));
                }

            }
            );
        }
        if (view_give_back_cheque!= null) {
            view_give_back_cheque.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    Activity activity = ChequeActionsActivity_.this;
                    activity.startActivity(new Intent(activity, ChequeGiveBackActivity_.class));
                }

            }
            );
        }
        if (view_inquiry_holder!= null) {
            view_inquiry_holder.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    Activity activity = ChequeActionsActivity_.this;
                    Intent intent = new Intent(activity, ChequeInqHolderActivity_.class);
                    // The only row that sends an extra: key "title" with the literal string
                    // "chq_inquiry_holder", not a string resource.
                    intent.putExtra("title", "chq_inquiry_holder");
                    activity.startActivity(intent);
                }

            }
            );
        }
        if (view_inquiry_issuer!= null) {
            view_inquiry_issuer.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    Activity activity = ChequeActionsActivity_.this;
                    activity.startActivity(new Intent(activity, ChequeInqIssuerActivity_.class));
                }

            }
            );
        }
        if (view_inquiry_transfer!= null) {
            view_inquiry_transfer.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    Activity activity = ChequeActionsActivity_.this;
                    activity.startActivity(new Intent(activity, ChequeInqTransferActivity_.class));
                }

            }
            );
        }
        if (view_inquiry_dynamic_info!= null) {
            view_inquiry_dynamic_info.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    Activity activity = ChequeActionsActivity_.this;
                    activity.startActivity(new Intent(activity, ChequeInqDynamicInfoActivity_.class));
                }

            }
            );
        }
        if (view_check_issuer_credit_inquiry!= null) {
            view_check_issuer_credit_inquiry.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    Activity activity = ChequeActionsActivity_.this;
                    activity.startActivity(new Intent(activity, ChequeIssuerCreditInquiryActivity_.class));
                }

            }
            );
        }
        // Set at the end of every onViewChanged pass, so it is assigned again after each
        // setContentView call.
        context = this;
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

}
