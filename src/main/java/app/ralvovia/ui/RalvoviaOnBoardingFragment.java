/*
 * Page 0 screen: it binds a list view to the descriptions collected by RalvoviaCalcBaseFragment,
 * requests the RALVOVIA calculation data, and sends the user to page 1 from the next button.
 * Binding runs through the androidannotations notifier. onCreate registers the fragment on
 * injector, onCreateView inflates rootView, and onViewCreated fires injector, so onViewChanged
 * finds views through internalFindViewById. The server reply reaches onCalcLoaded, which appends
 * to descriptions and refreshes the adapter.
 */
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

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * Page 0. Shows the descriptions loaded for CrgType.RALVOVIA and then moves on to account selection.
 */
public final class RalvoviaOnBoardingFragment extends RalvoviaCalcBaseFragment implements HasViews, OnViewChangedListener {

    public View rootView;

    public final OnViewChangedNotifier injector = new OnViewChangedNotifier();

    public RalvoviaOnBoardingFragment() {
        new HashMap<>();
    }


    @Override
    public void onViewChanged(HasViews finder) {
        listView = (ListView) finder.internalFindViewById(R.id.list_view);
        View next = finder.internalFindViewById(R.id.next);

        if (next != null) {
            // The next button moves on whether or not the descriptions have loaded.
            next.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ((RalvoviaEditActivity) getActivity()).goToPage(1);
                }
            });
        }

        // The adapter wraps descriptions itself, so items added later by onCalcLoaded appear after
        // notifyDataSetChanged; requireContext throws if the fragment is not attached.
        adapter = new ArrayAdapter<>(requireContext(), R.layout.item_spinner, descriptions);
        listView.setAdapter(adapter);

        if (getActivity() != null)
            ProgressHelper.showProgress(getContext());
        // Sent even when the activity is null and no progress was shown; the reply goes to
        // onCalcLoaded.
        BankApi.getCrgCalc(getActivity(), CrgType.RALVOVIA, this::onCalcLoaded);

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Registers this fragment with the view-change notifier while it is being created.
        OnViewChangedNotifier previous = OnViewChangedNotifier.replaceNotifier(null);
        // Swapping in injector makes the registration below target this fragment's notifier; the
        // saved one is restored after super.onCreate.
        OnViewChangedNotifier.replaceNotifier(injector);
        this.helper = new Prefs(getActivity());
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previous);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                   Bundle savedInstanceState) {
        rootView = null;
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_edit_ralvovia_on_boarding_1_frg, container, false);
        }
        return rootView;
    }



    @Override
    public void onDestroyView() {
        super.onDestroyView();
        rootView = null;
        // adapter and descriptions are kept, so a rebound view starts with the loaded items and
        // its new request appends more.
        listView = null;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        injector.notifyViewChanged(this);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Returns null until onCreateView has run and again after onDestroyView.
        return rootView == null ? null : rootView.findViewById(id);
    }
}
