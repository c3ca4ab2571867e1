/*
 * Binds the account list layout into ChqIssuerAccountsFragment and starts loading the user's
 * accounts once the view exists. onCreate registers this fragment with its own AndroidAnnotations
 * notifier, and onCreateView inflates the layout into both rootView26 and the inherited rootView.
 * onViewCreated fires the notifier, which calls onViewChanged to bind accountsContainer, cache the
 * activity and request the accounts. The reply goes to onAccountsLoaded, and row taps go to
 * onAccountClicked.
 */
package i.b.a.e.i.t9.l.chqinquiry;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.common.ProgressHelper;
import app.common.net.BankApi;
import app.prefs.Prefs;

import ir.lorvilor.www.meb_bank.model.input.FeatureType;

import java.util.HashMap;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ChqAccountSelectFragment extends ChqIssuerAccountsFragment implements HasViews, OnViewChangedListener {

  public View rootView26;

  public final OnViewChangedNotifier binder = new OnViewChangedNotifier();

  public ChqAccountSelectFragment() {
    new HashMap<>();
  }

  @Override
  public void onViewChanged(HasViews rootView) {
    accountsContainer = rootView.internalFindViewById(ir.lorvilor.www.meb_bank.R.id.content);
    // requireActivity throws if the fragment is detached, and the cast needs a ChqInquiryActivity
    // host; selectAccount later writes the chosen account through this reference.
    activity = (ChqInquiryActivity) requireActivity();
    // The listener is set before the request, so the rows that showAccounts builds from the reply
    // already get it.
    accountClickListener = this::onAccountClicked;

    if (getActivity() != null) {
      ProgressHelper.show(getContext());
    }

    // Both boolean flags go to BankApi as false, and the reply comes back through
    // onAccountsLoaded.
    BankApi.getAccounts(getActivity(), FeatureType.DEFAULT, false, false, this::onAccountsLoaded);
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    // Make this fragment's notifier current while the base class is set up, then restore the previous one.
    OnViewChangedNotifier current = this.binder;
    OnViewChangedNotifier parentBinder = OnViewChangedNotifier.replaceNotifier(null);
    OnViewChangedNotifier.replaceNotifier(current);
    helper = new Prefs(getActivity());
    OnViewChangedNotifier.registerOnViewChangedListener(this);
    super.onCreate(savedInstanceState);
    OnViewChangedNotifier.replaceNotifier(parentBinder);
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    rootView26 = inflater.inflate(ir.lorvilor.www.meb_bank.R.layout.fragment_digital_cheque_inq_issuer_1_frg, container, false);
    // The base class keeps the same root in rootView.
    rootView = rootView26;
    return rootView26;
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    // Once this is cleared, internalFindViewById returns null.
    rootView26 = null;
    this.accountsContainer = null;
  }

  @Override
  public void onViewCreated(View rootView, Bundle savedInstanceState) {
    binder.notifyViewChanged(this);
  }

  @Override
  public <T extends View> T internalFindViewById(int id) {
    View view = rootView26;
    return view == null ? null : view.findViewById(id);
  }

}
