/*
 * Final step: shows the status results the activity fetched as a two-column list and closes the
 * flow when the return button is tapped. View wiring follows the same notifier pattern as the
 * other step fragments, with onViewChanged running from onViewCreated after the layout is
 * inflated.
 */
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

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class MidevexStatusFragment extends ChequeListBaseFragment implements HasViews, OnViewChangedListener {

    public MidevexStatusFragment() {
        new HashMap<>();
    }

    @Override
    public void onViewChanged(HasViews finder) {
        listView = (ListView) finder.internalFindViewById(R.id.list_view);
        returnButton = (SpButton) finder.internalFindViewById(R.id.return_to_main);

        if (returnButton != null)
            returnButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // In credit mode the caller receives RESULT_OK before finish; otherwise no
                    // result is set.
                    if (chequeActivity.creditMode)
                        chequeActivity.setResult(Activity.RESULT_OK);
                    chequeActivity.finish();
                }
            });
        // The click listener reads chequeActivity only when tapped, so assigning it after creating
        // the listener still works.
        chequeActivity = (LansaNexActivity) getActivity();
        // Credit mode relabels the button with the "btn_confirm_continue" text key.
        if (chequeActivity.creditMode)
            returnButton.setTextR("btn_confirm_continue");

        List<Map<String, ?>> params = new ArrayList<>();
        // Each result becomes one row; an empty array gives an empty list.
        for (OutMidevexOwnerChequeStatusInner data : chequeActivity.statusResults) {
            Map<String, Object> map = new HashMap<>();
            map.put("title", data.getDescription());
            // The amount goes in as an object and SimpleAdapter shows its text form in the data
            // column.
            map.put("description", data.getAmount());
            params.add(map);
        }
        // from and to pair up by position: "title" fills text_view_title and "description" fills
        // text_view_data.
        String[] from = {"title", "description"};
        int[] to = {R.id.text_view_title, R.id.text_view_data};
        SimpleAdapter adapter = new SimpleAdapter(requireContext(), params, R.layout.item_key_value, from, to);
        listView.setAdapter(adapter);
    }

    public final OnViewChangedNotifier injector = new OnViewChangedNotifier();
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // This fragment's injector is the current notifier only during super.onCreate, so the
        // listener registers on it alone; the previous notifier is put back afterwards.
        OnViewChangedNotifier previous = OnViewChangedNotifier.replaceNotifier(null);
        OnViewChangedNotifier.replaceNotifier(injector);
        helper = new Prefs(getActivity());
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previous);
    }

    public View rootView18;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView18 = null;
        if (rootView18 == null)
            rootView18 = inflater.inflate(R.layout.fragment_cheque_issuer_credit_inquiry_result_4_frg, container, false);
        return rootView18;
    }
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        rootView18 = null;
        // Dropped with the view; onViewChanged assigns them again when a new view is created.
        this.listView = null;
        this.returnButton = null;
    }
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        this.injector.notifyViewChanged(this);
    }
    @SuppressWarnings("unchecked")
    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Returns null while no view exists.
        return rootView18 == null ? null : (T) rootView18.findViewById(id);
    }
}
