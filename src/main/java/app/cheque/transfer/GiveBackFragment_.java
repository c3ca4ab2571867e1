/*
 * Wires the give-back screen's views into the GiveBackFragment fields through the
 * AndroidAnnotations notifier. onCreate registers this fragment and onViewCreated fires the
 * notifier. onViewChanged then assigns eight view fields, hooks the confirm and reject buttons to
 * confirm() and reject(), and calls initViews. onDestroyView clears every bound field.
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
 * The AndroidAnnotations subclass of GiveBackFragment that the give-back steps show: it inflates fragment_chq_give_back_6_frg,
 * binds the @ViewById views and its clicks, then runs the @AfterViews method.
 */
public final class GiveBackFragment_ extends GiveBackFragment implements HasViews, OnViewChangedListener {
    private final OnViewChangedNotifier viewInjector = new OnViewChangedNotifier();
    private View contentView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Registrations made before the previous notifier is restored after super.onCreate go to
        // viewInjector.
        OnViewChangedNotifier previous = OnViewChangedNotifier.replaceNotifier(viewInjector);
        // Assigned before super.onCreate, so the superclass onCreate can already use helper.
        helper = new Prefs(getActivity());
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previous);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        contentView = inflater.inflate(R.layout.fragment_chq_give_back_6_frg, container, false);
        // The superclass field rootView gets the same view that is returned.
        rootView = contentView;
        return contentView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Fires onViewChanged once contentView holds the inflated layout.
        viewInjector.notifyViewChanged(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing contentView makes internalFindViewById return null until the view is inflated
        // again.
        contentView = null;
        txtSayadId = null;
        txtAmount = null;
        txtDesc = null;
        txtDate = null;
        tEdtDesc = null;
        edtDesc = null;
        confirm = null;
        reject = null;
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return contentView == null ? null : contentView.findViewById(id);
    }

    @Override
    public void onViewChanged(HasViews views) {
        txtSayadId = views.internalFindViewById(R.id.txtSayadId);
        txtAmount = views.internalFindViewById(R.id.txtAmount);
        txtDesc = views.internalFindViewById(R.id.txtDesc);
        txtDate = views.internalFindViewById(R.id.txtDate);
        tEdtDesc = views.internalFindViewById(R.id.tEdtDesc);
        edtDesc = views.internalFindViewById(R.id.edtDesc);
        confirm = views.internalFindViewById(R.id.confirm);
        reject = views.internalFindViewById(R.id.reject);
        // The click targets are looked up again. A missing id leaves that button without a
        // listener rather than failing.
        View confirmView = views.internalFindViewById(R.id.confirm);
        if (confirmView != null) {
            confirmView.setOnClickListener(view -> confirm());
        }
        View rejectView = views.internalFindViewById(R.id.reject);
        if (rejectView != null) {
            rejectView.setOnClickListener(view -> reject());
        }
        // Runs only after all eight fields are assigned and both listeners are attached.
        initViews();
    }
}
