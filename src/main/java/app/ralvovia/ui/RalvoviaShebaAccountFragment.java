/*
 * Page 3 screen: it lists the user's RALVOVIA accounts with their sheba numbers, reusing the row
 * building and click handling of RalvoviaShebaBaseFragment. A click stores that account's IBAN and
 * number on the activity, then goes to page 4. Binding follows the same notifier sequence as the
 * other pages. onCreate registers the fragment on injector, onCreateView inflates rootView, and
 * onViewCreated fires injector, which calls onViewChanged.
 */
package app.ralvovia.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import app.common.ProgressHelper;
import app.common.net.BankApi;
import app.prefs.Prefs;

import ir.lorvilor.www.fontcontrol.SpTextView;
import ir.lorvilor.www.meb_bank.R;
import ir.lorvilor.www.meb_bank.model.input.FeatureType;

import java.util.HashMap;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * Page 3, where the user chooses the account whose sheba is used. It reuses the account-list
 * layout of RalvoviaAccountPayFragment.
 */
public final class RalvoviaShebaAccountFragment extends RalvoviaShebaBaseFragment implements HasViews, OnViewChangedListener {

    public View rootView;

    public final OnViewChangedNotifier injector = new OnViewChangedNotifier();

    public RalvoviaShebaAccountFragment() {
        new HashMap<>();
    }

    @Override
    public void onViewChanged(HasViews finder) {

        hintText = (SpTextView) finder.internalFindViewById(R.id.hint_text);

        container = (LinearLayout) finder.internalFindViewById(R.id.content);
        hintText.setTextR("hint_select_sheba_account");

        // Set before the request so showAccounts can attach it to every row it builds.
        accountClickListener = this::onAccountClicked;

        if (getActivity() != null)
            ProgressHelper.showProgress(getContext());

        // Same account request as page 1; the reply arrives in onAccountsLoaded, which clears and
        // refills container.
        BankApi.getAccounts(getActivity(), FeatureType.RALVOVIA, false, false, this::onAccountsLoaded);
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
            // Same layout as page 1, so the content and hint_text ids resolve the same way.
            rootView = inflater.inflate(R.layout.fragment_edit_ralvovia_account_for_pay_2_frg, container, false);
        }
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        rootView = null;
        hintText = null;
        // Cleared with the view so a late reply finds container null and adds no rows.
        container = null;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        injector.notifyViewChanged(this);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return rootView == null ? null : rootView.findViewById(id);
    }
}
