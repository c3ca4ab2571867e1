package app.ralvovia.pass;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.SimpleAdapter;

import app.prefs.Prefs;

import ir.lorvilor.www.fontcontrol.SpButton;
import ir.lorvilor.www.meb_bank.R;
import ir.lorvilor.www.meb_bank.model.output.inner.OutMidevexOwnerChequeStatusInner;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import n.a.a.f.a;
import n.a.a.f.b;
import n.a.a.f.c_2;

/**
 * Final step. It lists statusResults as title and amount rows; its button closes the activity.
 */
public final class MidevexStatusFragment extends ChequeListBaseFragment implements a, b {

    public MidevexStatusFragment() {
        new HashMap<>();
    }

    @Override
    public void I(a finder) {
        listView = (ListView) finder.z(R.id.list_view);
        returnButton = (SpButton) finder.z(R.id.return_to_main);

        if (returnButton != null)
            returnButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // In credit mode the caller receives RESULT_OK. Otherwise the activity
                    // finishes without setting a result.
                    if (chequeActivity.creditMode)
                        chequeActivity.setResult(Activity.RESULT_OK);
                    chequeActivity.finish();
                }
            });
        // Assigned before it is read below and before any click can fire.
        chequeActivity = (LansaNexActivity) i();
        // In credit mode the button is relabelled to confirm and continue.
        if (chequeActivity.creditMode)
            returnButton.setTextR("btn_confirm_continue");

        List<Map<String, ?>> params = new ArrayList<>();
        // statusResults must be non-null; onStatusLoaded sets it before this step is shown. An
        // empty array gives an empty list.
        for (OutMidevexOwnerChequeStatusInner data : chequeActivity.statusResults) {
            Map<String, Object> map = new HashMap<>();
            map.put("title", data.getDescription());
            map.put("description", data.getAmount());
            params.add(map);
        }
        // Keys map by position to view ids: title to text_view_title, description (the amount) to
        // text_view_data.
        String[] from = {"title", "description"};
        int[] to = {R.id.text_view_title, R.id.text_view_data};
        SimpleAdapter adapter = new SimpleAdapter(C0(), params, R.layout.item_key_value, from, to);
        listView.setAdapter(adapter);
    }

    public final c_2 injector = new c_2();
    @Override
    public void X(Bundle savedInstanceState) {
        c_2 previous = c_2.b;
        c_2.b = injector;
        helper = new Prefs(i());
        c_2.b(this);
        super.X(savedInstanceState);
        c_2.b = previous;
    }

    public View rootView18;
    @Override
    public View a0(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A new view is always inflated; the null check never skips it.
        rootView18 = null;
        if (rootView18 == null)
            rootView18 = inflater.inflate(R.layout.fragment_cheque_issuer_credit_inquiry_result_4_frg, container, false);
        return rootView18;
    }
    @Override
    public void c0() {
        F = true;
        rootView18 = null;
        this.listView = null;
        this.returnButton = null;
    }
    @Override
    public void r0(View view, Bundle savedInstanceState) {
        this.injector.a(this);
    }
    @SuppressWarnings("unchecked")
    @Override
    public <T extends View> T z(int id) {
        return rootView18 == null ? null : (T) rootView18.findViewById(id);
    }
}
