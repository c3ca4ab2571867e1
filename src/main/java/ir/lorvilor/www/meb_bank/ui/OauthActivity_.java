/*
 * Shows an OAuth permission request taken from the launching intent and lets the user approve or
 * reject it. onCreate makes this activity's notifier current, registers itself, runs the parent's
 * creation, restores the previous notifier and then sets the layout. That setContentView call
 * fires onViewChanged, which binds the containers, copies the request's id and table into
 * inherited fields, and builds the detail rows and action buttons. Every setContentView override
 * notifies again, so the rows are rebuilt whenever the content changes.
 */
package ir.lorvilor.www.meb_bank.ui;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import model.generic.Box;
import app.prefs.Prefs;
import app.ui.ApproveClickListener;
import app.ui.TransactionSecretActivity;
import app.ui.RejectPopupClickListener;

import app.util.AppHelper;

import ir.lorvilor.www.fontcontrol.SpButton;
import ir.lorvilor.www.fontcontrol.SpTextView;
import ir.lorvilor.www.meb_bank.R;
import ir.lorvilor.www.meb_bank.model.output.OutPermissions;

import java.util.HashMap;
import java.util.Map;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class OauthActivity_
    extends TransactionSecretActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * Holds the listeners registered during onCreate; the setContentView overrides notify it.
     */
    public final OnViewChangedNotifier injectionHelper = new OnViewChangedNotifier();
    private Map<Class<?>, Object> objectGraph_ = new HashMap<Class<?>, Object> ();

    @SuppressWarnings({
        "unchecked",
        "rawtypes"
    })

    public void onCreate(Bundle bundle) {
        // listeners registered during creation go to this activity's notifier
        OnViewChangedNotifier old$helper = OnViewChangedNotifier.replaceNotifier(injectionHelper);
        // Assigned before super.onCreate, so it is already set while the parent's creation code
        // runs.
        sessionChecker = new Prefs(this);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        super.onCreate(bundle);
        // Restoring the earlier notifier keeps later registrations elsewhere from landing on this
        // activity's helper.
        OnViewChangedNotifier.replaceNotifier(old$helper);
        // Called after the notifier is restored, yet it still reaches onViewChanged, because this
        // activity was registered on injectionHelper and setContentView notifies that helper
        // directly.
        setContentView(ir.lorvilor.www.meb_bank.R.layout.activity_oauth);
    }

    @Override
    public void onViewChanged(HasViews finder) {
        detailsLayout = finder.internalFindViewById(ir.lorvilor.www.meb_bank.R.id.container);
        fingerprintBox = finder.internalFindViewById(ir.lorvilor.www.meb_bank.R.id.fingerprint_box);
        // Requires a Box extra under "result" whose value is an OutPermissions; a missing extra
        // throws a NullPointerException and another value type throws a ClassCastException.
        OutPermissions outPermissions = (OutPermissions) ((Box) getIntent().getSerializableExtra("result")).value;

        permissions = outPermissions;
        // Clearing first stops a repeated notification from appending a second copy of the rows.
        detailsLayout.removeAllViews();
        referenceNumber = outPermissions.getId();
        referenceType = outPermissions.getTbl();

        // Only table "oautinit" gets its own label; any other table value is shown with the
        // "oautidle" label.
        View actionType = createDetailView(AppHelper.getLocalizedString(this, "action_type"),
                AppHelper.getLocalizedString(this, outPermissions.getTbl().equals("oautinit") ? "oautinit" : "oautidle"));
        View date = createDetailView(AppHelper.getLocalizedString(this, "create_date"), AppHelper.localizeNumbers(this, outPermissions.getDateStr()));
        // The amount limit is formatted, its digits are localized and the rial label is appended
        // after a space; the value text is then drawn in red.
        View limit = createDetailView(AppHelper.getLocalizedString(this, "amount_limit"),
                AppHelper.localizeNumbers(this, AppHelper.formatDecimal(outPermissions.getAmount_limit())) + " " + AppHelper.currencyLabel(getString(R.string.rial)));
        ((SpTextView) limit.findViewById(R.id.info)).setTextColor(getResources().getColor(R.color.meb_red));
        View fromCard = createDetailView(AppHelper.getLocalizedString(this, "From_acc_no"), AppHelper.localizeNumbers(this, outPermissions.getFrom_account_no()));
        // The hidden separator lets the untitled name row below read as part of this account row;
        // the destination account and creator rows are paired the same way.
        fromCard.findViewById(R.id.seprator).setVisibility(View.GONE);
        View fromName = createDetailView("", AppHelper.localizeNumbers(this, outPermissions.getAcct_name()));
        View toCard = createDetailView(AppHelper.getLocalizedString(this, "To_acc_no"), AppHelper.localizeNumbers(this, outPermissions.getTo_account_no()));
        toCard.findViewById(R.id.seprator).setVisibility(View.GONE);
        View creator = createDetailView("", AppHelper.localizeNumbers(this, outPermissions.getCreator()));
        View allViews = createGroupView("");
        LinearLayout allLayout = allViews.findViewById(R.id.content);
        allLayout.addView(actionType);
        allLayout.addView(date);
        allLayout.addView(limit);
        allLayout.addView(fromCard);
        allLayout.addView(fromName);
        allLayout.addView(toCard);
        allLayout.addView(creator);
        detailsLayout.addView(allViews);
        View actionLayout = createGroupView("");
        LinearLayout actionsLinear = actionLayout.findViewById(R.id.content);
        // With a non-null root, inflate attaches the layout to actionsLinear and returns
        // actionsLinear itself, so the buttons are looked up inside that container.
        View confirmBtnLayout = getLayoutInflater().inflate(R.layout.layout_notif_action, actionsLinear);

        SpButton confirmBtn = confirmBtnLayout.findViewById(R.id.confirm),
            rejectBtn = confirmBtnLayout.findViewById(R.id.reject);
        confirmBtn.setOnClickListener(new ApproveClickListener(this));
        rejectBtn.setOnClickListener(new RejectPopupClickListener(this));
        // Only "oautidle" requests replace the button captions; every other table keeps the
        // layout's default texts.
        if (outPermissions.getTbl().equals("oautidle")) {
            confirmBtn.setTextR(AppHelper.getLocalizedString(this, "oautidle_confirm"));
            rejectBtn.setTextR(AppHelper.getLocalizedString(this, "oautidle_reject"));
        }

        detailsLayout.addView(actionLayout);

        // Inflated without a parent, so its layout params are set explicitly; the 220 height is in
        // raw pixels, not density-independent units.
        View footer = getLayoutInflater().inflate(R.layout.layout_spacer, null);
        footer.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 220));
        footer.setMinimumHeight(200);
        footer.setBackgroundColor(getResources().getColor(R.color.meb_background_gray));
        detailsLayout.addView(footer);


    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Runs onViewChanged again on the registered listener, which rebinds the fields and
        // rebuilds the detail rows.
        injectionHelper.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        injectionHelper.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        injectionHelper.notifyViewChanged(this);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Unchecked cast: a view of another type fails with a ClassCastException at the
        // assignment, and an absent id yields null.
        return(T)(findViewById(id));
    }

}
