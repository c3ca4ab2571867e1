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

import n.a.a.f.a;
import n.a.a.f.b;
import n.a.a.f.c_2;

/**
 * Screen for entering a cheque number and looking up its status.
 */
public final class TrackingChequeActivity_
  extends BaseChequeStatusActivity
  implements a, b
{

    private final c_2 injector = new c_2();

    public TrackingChequeActivity_() {
        new HashMap<>();
    }

    // Registers this activity for view binding while the base class is being created.
    @Override
    public void onCreate(Bundle savedInstanceState) {
        c_2 previous = c_2.b;
        c_2.b = injector;
        sessionChecker = new Prefs(this);
        c_2.b(this);
        super.onCreate(savedInstanceState);
        c_2.b = previous;
        // The layout is set only after super.onCreate has finished and the static injector field
        // has been restored.
        setContentView(R.layout.activity_tracking_cheque);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        injector.a(this);
    }

    @Override
    public <T extends View> T z(int id) {
        return findViewById(id);
    }

    @Override
    public void I(a finder) {
        RelativeLayout input_layout = ((RelativeLayout) finder.z(R.id.inputLayout));
        // The layout must contain edit_text_account_no and txtInput, because both are used below
        // without a null check. getChequeStatus is optional.
        accountNoInput = ((SpEditText) finder.z(R.id.edit_text_account_no));
        inputLayout = ((TextInputLayout) finder.z(R.id.txtInput));
        {
            View view = finder.z(R.id.getChequeStatus);
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View view) {
                                                // Goes through super, so the base class's
                                                // searchCheque runs.
                                                TrackingChequeActivity_.super.searchCheque();
                                            }
                                        });
            }
            {
                // The field gets the prompt to enter the number, and its TextInputLayout gets the
                // label. Both texts are localized.
                accountNoInput.setHint(AppHelper.getLocalizedString(context, "enter_cheque_no"));
                accountNoInput.simulateTap();
                inputLayout.setHint(AppHelper.getLocalizedString(context, "cheque_no"));
                accountNoInput.setOnEditorActionListener(new ChequeEditorActionListener(this));
                accountNoInput.addTextChangedListener(new ChequeErrorResetWatcher(this));
            }
        }
    }

    @Override
    public void setContentView(int layoutResID) {
        a0();
        Y().m(layoutResID);
        injector.a(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        a0();
        Y().o(view, params);
        injector.a(this);
    }

}
