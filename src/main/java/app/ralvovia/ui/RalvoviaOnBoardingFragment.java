package app.ralvovia.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import app.common.ProgressHelper;
import app.common.net.BankApi;
import app.prefs.Prefs;

import ir.lorvilor.www.meb_bank.R;
import ir.lorvilor.www.meb_bank.model.input.CrgType;

import java.util.HashMap;

import n.a.a.f.a;
import n.a.a.f.b;
import n.a.a.f.c_2;

/**
 * Page 0. Shows the descriptions loaded for CrgType.RALVOVIA and then moves on to account selection.
 */
public final class RalvoviaOnBoardingFragment extends RalvoviaCalcBaseFragment implements a, b {

    public View rootView;

    public final c_2 injector = new c_2();

    public RalvoviaOnBoardingFragment() {
        new HashMap<>();
    }


    @Override
    public void I(a finder) {
        listView = (ListView) finder.z(R.id.list_view);
        View next = finder.z(R.id.next);

        if (next != null) {
            // Next opens page 1, the account to charge.
            next.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ((RalvoviaEditActivity) i()).goToPage(1);
                }
            });
        }

        // Created over descriptions before the request below, because onCalcLoaded calls
        // adapter.notifyDataSetChanged.
        adapter = new ArrayAdapter<>(C0(), R.layout.item_spinner, descriptions);
        listView.setAdapter(adapter);

        if (i() != null)
            ProgressHelper.showProgress(l());
        BankApi.getCrgCalc(i(), CrgType.RALVOVIA, this::onCalcLoaded);

    }

    @Override
    public void X(Bundle savedInstanceState) {
        // Registers this fragment with the view-change notifier while it is being created.
        c_2 previous = c_2.b;
        // The previous static value is put back after super.X, so the swap lasts only for this
        // call.
        c_2.b = injector;
        this.helper = new Prefs(i());
        c_2.b(this);
        super.X(savedInstanceState);
        c_2.b = previous;
    }

    @Override
    public View a0(LayoutInflater inflater, ViewGroup container,
                   Bundle savedInstanceState) {
        rootView = null;
        if (rootView == null) {
            // With attachToRoot false, the view is returned unattached and the fragment framework
            // adds it to the container.
            rootView = inflater.inflate(R.layout.fragment_edit_ralvovia_on_boarding_1_frg, container, false);
        }
        return rootView;
    }



    @Override
    public void c0() {
        F = true;
        rootView = null;
        // After listView is cleared, later lookups see null.
        listView = null;
    }

    @Override
    public void r0(View view, Bundle savedInstanceState) {
        injector.a(this);
    }

    @Override
    public <T extends View> T z(int id) {
        return rootView == null ? null : rootView.findViewById(id);
    }
}
