package app.transfer.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.prefs.Prefs;

import ir.lorvilor.www.meb_bank.R;

import java.util.HashMap;

import n.a.a.f.a;
import n.a.a.f.b;
import n.a.a.f.c_2;

/**
 * A beneficiary list that adds view binding through scope. It reuses the sheba list layout and the
 * loading logic of its parent.
 */
public final class AddBeneficiaryFragment extends ShebaBeneficiaryFragment implements a, b {
    public final c_2 scope = new c_2();
    public View view;

    public AddBeneficiaryFragment() {
        new HashMap<>();
    }

    @Override
    public View a0(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        // context must be set here because the parent's r0 builds the layout manager and adapter
        // from it.
        rootView = layoutInflater.inflate(R.layout.fragment_sheba_beneficiary, viewGroup, false);
        this.context = rootView.getContext();
        view = rootView;
        return view;
    }

    @Override
    public <T extends View> T z(int i) {
        View view2 = this.view;
        if (view2 == null) {
            return null;
        }
        return view2.findViewById(i);
    }

    @Override
    public void X(Bundle bundle) {
        // this fragment's notifier is current while the base class is created
        c_2 notifier = this.scope;
        c_2 previousNotifier = c_2.b;
        c_2.b = notifier;
        // This must run while scope is the current c_2.b and before super.X.
        this.helper = new Prefs(i());
        c_2.b(this);
        super.X(bundle);
        // The previous value is restored only after super.X, mirroring SatnaTransferFragment2.
        c_2.b = previousNotifier;
    }

    @Override
    public void r0(View view2, Bundle bundle) {
        // super.r0 runs first, so the recycler and adapter already exist before scope.a.
        super.r0(view2, bundle);
        this.scope.a(this);
    }

    @Override
    public void I(a hasViews) {
        View view2 = hasViews.z(R.id.add_ben);
        // The add button is optional in this layout, so a missing view is skipped.
        if (view2 != null) {
            view2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // the add button has no action
                }
            });
        }
        // n0 runs refreshList again, which sends a second beneficiary request.
        n0();
    }

    @Override
    public void c0() {
        this.F = true;
        // From here on z returns null.
        this.view = null;
    }
}
