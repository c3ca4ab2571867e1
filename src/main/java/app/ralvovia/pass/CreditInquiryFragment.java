/*
 * Account-selection step wired through AndroidAnnotations view injection: onCreate registers this
 * fragment with its own notifier, onCreateView inflates the layout, and onViewCreated fires
 * onViewChanged, which looks up the views, sets the fields BaseInquiryFragment needs and starts
 * loading. In credit mode the hint shows the activity's amount and accounts load at once;
 * otherwise a fee lookup runs first and its reply decides the path.
 */
package app.ralvovia.pass;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.common.ProgressHelper;
import app.common.net.BankApi;
import app.prefs.Prefs;
import app.util.AppHelper;

import ir.lorvilor.www.meb_bank.R;
import ir.lorvilor.www.meb_bank.model.input.CrgType;

import java.util.HashMap;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class CreditInquiryFragment extends BaseInquiryFragment implements HasViews, OnViewChangedListener {

    public CreditInquiryFragment() {
        new HashMap<>();
    }

    @Override
    public void onViewChanged(HasViews finder) {
        resultContainer = finder.internalFindViewById(R.id.content);
        hintView = finder.internalFindViewById(R.id.hint_text);
        chequeActivity = (LansaNexActivity) getActivity();
        this.itemClickListener = this::onAccountItemClick;

        // Credit mode skips the fee lookup and puts the activity's amount in the hint.
        if (chequeActivity.creditMode) {
            hintView.setText(String.format(AppHelper.getLocalizedString(requireContext(), "hint_credit_inquiry_crg"),  AppHelper.formatDecimal(chequeActivity.amount)));
            loadCreditInquiry();
        } else {
            if (getActivity() != null)
                ProgressHelper.show(getContext());
            // The reply goes to onCrgCalcLoaded, which either submits the status request directly
            // or loads accounts.
            BankApi.getCrgCalc(getActivity(), CrgType.CreditInquiry, this::onCrgCalcLoaded);
        }
    }

    public final OnViewChangedNotifier injector = new OnViewChangedNotifier();
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The current notifier is swapped for this fragment's injector so
        // registerOnViewChangedListener attaches to it, then restored after super.onCreate.
        OnViewChangedNotifier previous = OnViewChangedNotifier.replaceNotifier(null);
        OnViewChangedNotifier.replaceNotifier(injector);
        helper = new Prefs(getActivity());
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previous);
    }

    public View rootView16;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView16 = null;
        if (rootView16 == null)
            rootView16 = inflater.inflate(R.layout.fragment_edit_ralvovia_account_for_pay_2_frg, container, false);
        return rootView16;
    }
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        rootView16 = null;
        // References into the destroyed view hierarchy are dropped; showAccounts checks
        // resultContainer for null before adding rows.
        this.resultContainer = null;
        this.hintView = null;
    }
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        this.injector.notifyViewChanged(this);
    }
    @SuppressWarnings("unchecked")
    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Returns null before the view exists or after it is destroyed.
        return rootView16 == null ? null : (T) rootView16.findViewById(id);
    }

}
