/*
 * Connects SecondCodeFingerprintFragment to its layout through the AndroidAnnotations notifier.
 * onCreate registers this fragment and onViewCreated fires the notifier. onViewChanged binds
 * secondCodeInput and fingerprintBox, hooks the next button to next(), then calls
 * viewsInitialized.
 */
package app.cheque.transfer;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import ir.lorvilor.www.meb_bank.R;
import app.prefs.Prefs;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * The AndroidAnnotations subclass of SecondCodeFingerprintFragment that the give-back steps show: it inflates fragment_chq_transfer_5_frg,
 * binds the @ViewById views and its clicks, then runs the @AfterViews method.
 */
public final class SecondCodeFingerprintFragment_ extends SecondCodeFingerprintFragment implements HasViews, OnViewChangedListener {
    private final OnViewChangedNotifier viewInjector = new OnViewChangedNotifier();
    private View contentView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The previous notifier is restored after super.onCreate, so only the registration made in
        // between goes to viewInjector.
        OnViewChangedNotifier previous = OnViewChangedNotifier.replaceNotifier(viewInjector);
        // Assigned before super.onCreate, so the superclass onCreate already sees helper.
        helper = new Prefs(getActivity());
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previous);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        contentView = inflater.inflate(R.layout.fragment_chq_transfer_5_frg, container, false);
        // The superclass field rootView gets the same view that onCreateView returns.
        rootView = contentView;
        return contentView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Fires onViewChanged now that contentView holds the inflated layout.
        viewInjector.notifyViewChanged(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        contentView = null;
        secondCodeInput = null;
        fingerprintBox = null;
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return contentView == null ? null : contentView.findViewById(id);
    }

    @Override
    public void onViewChanged(HasViews views) {
        secondCodeInput = views.internalFindViewById(R.id.second_code);
        fingerprintBox = views.internalFindViewById(R.id.fingerprint_box);
        // The next button only gets a listener and is not kept in a field; a layout without
        // R.id.next gets no click handling.
        View nextView = views.internalFindViewById(R.id.next);
        if (nextView != null) {
            nextView.setOnClickListener(view -> next());
        }
        // Runs last, after both fields are assigned and the click listener is attached.
        viewsInitialized();
    }
}
