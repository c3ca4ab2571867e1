/*
 * Cheque status search screen. onCreate registers this activity on its own notifier while the base
 * class is created, then sets the cheque tracking layout. That setContentView runs onViewChanged,
 * which binds the cheque number field and its layout. It also wires the search button to the base
 * searchCheque and sets localized hints on both views. Keyboard actions go to
 * ChequeEditorActionListener and text changes to ChequeErrorResetWatcher, and both receive this
 * activity.
 */
package ir.lorvilor.www.meb_bank.ui.tracking_cheque;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.google.android.material.textfield.TextInputLayout;

import app.util.AppHelper;

import app.prefs.Prefs;
import app.ui.chequetracking.BaseChequeStatusActivity;
import app.ui.chequetracking.ChequeEditorActionListener;
import app.ui.chequetracking.ChequeErrorResetWatcher;

import ir.lorvilor.www.fontcontrol.SpEditText;
import ir.lorvilor.www.meb_bank.R;

import java.util.HashMap;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class TrackingChequeActivity_
  extends BaseChequeStatusActivity
  implements HasViews, OnViewChangedListener
{

    /**
     * Notified by each setContentView overload; the activity registers on it in onCreate.
     */
    private final OnViewChangedNotifier injector = new OnViewChangedNotifier();

    public TrackingChequeActivity_() {
        new HashMap<>();
    }

    // Registers this activity for view binding while the base class is being created.
    @Override
    public void onCreate(Bundle savedInstanceState) {
        OnViewChangedNotifier previous = OnViewChangedNotifier.replaceNotifier(injector);
        // Set before super.onCreate, so the base class already has it during creation.
        sessionChecker = new Prefs(this);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previous);
        // Called after the old notifier is restored. Binding still happens because the overloads
        // below notify injector itself.
        setContentView(R.layout.activity_tracking_cheque);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        injector.notifyViewChanged(this);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return findViewById(id);
    }

    @Override
    public void onViewChanged(HasViews finder) {
        RelativeLayout input_layout = ((RelativeLayout) finder.internalFindViewById(R.id.inputLayout));
        accountNoInput = ((SpEditText) finder.internalFindViewById(R.id.edit_text_account_no));
        // accountNoInput and chequeNoLayout are used below with no null check, so the layout must
        // provide both ids.
        chequeNoLayout = ((TextInputLayout) finder.internalFindViewById(R.id.txtInput));
        {
            View view = finder.internalFindViewById(R.id.getChequeStatus);
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View view) {
                                                // Calls the base implementation of searchCheque
                                                // directly.
                                                TrackingChequeActivity_.super.searchCheque();
                                            }
                                        });
            }
            {
                // The hint is set on both the field and its TextInputLayout, each from its own
                // localized string key.
                accountNoInput.setHint(AppHelper.getLocalizedString(context, "enter_cheque_no"));
                accountNoInput.simulateTap();
                chequeNoLayout.setHint(AppHelper.getLocalizedString(context, "cheque_no"));
                // Each of these helpers is built with this activity.
                accountNoInput.setOnEditorActionListener(new ChequeEditorActionListener(this));
                accountNoInput.addTextChangedListener(new ChequeErrorResetWatcher(this));
            }
        }
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        injector.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        injector.notifyViewChanged(this);
    }

}
