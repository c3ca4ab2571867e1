/*
 * Binds the cheque series layout into ChqBaseFragment and requests the cheque book details of the
 * account chosen on the previous page. onCreateView inflates the layout into rootView27 and into
 * the inherited rootView. onViewCreated fires this fragment's notifier, so onViewChanged binds
 * container, clears it and sends the request, whose reply goes to onSeriesLoaded.
 */
package i.b.a.e.i.t9.l.chqinquiry;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import app.common.ProgressHelper;
import app.common.net.BankApi;
import app.prefs.Prefs;

import java.util.HashMap;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ChqSeriesFragment extends ChqBaseFragment implements HasViews, OnViewChangedListener {

  public View rootView27;

  public final OnViewChangedNotifier binder = new OnViewChangedNotifier();

  public ChqSeriesFragment() {
    new HashMap<>();
  }

  @Override
  public void onViewChanged(HasViews rootView) {
    container = rootView.internalFindViewById(ir.lorvilor.www.meb_bank.R.id.container);
    attachScrollListeners();

    ((LinearLayout) this.rootView.findViewById(ir.lorvilor.www.meb_bank.R.id.container)).removeAllViews();

    // requireActivity throws when the fragment is detached, and the cast needs a
    // ChqInquiryActivity host.
    activity = (ChqInquiryActivity) requireActivity();
    // The account number set on the account page; it is still the empty string if none was chosen.
    String selectedAccountNo = activity.selectedAccountNo;

    if (getActivity() != null) {
      ProgressHelper.show(getContext());
    }

    // The reply is handled by the inherited onSeriesLoaded, which clears the container again
    // before adding rows.
    BankApi.getChqBookDtls(getActivity(), selectedAccountNo, 2, this::onSeriesLoaded);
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
    rootView27 = inflater.inflate(ir.lorvilor.www.meb_bank.R.layout.fragment_cheque_frg, container, false);
    // onViewChanged reads this.rootView directly, so it must be set here as well.
    rootView = rootView27;
    return rootView27;
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    rootView27 = null;
    // The inherited container is cleared with the view, so no stale layout is reused.
    this.container = null;
  }

  @Override
  public void onViewCreated(View rootView, Bundle savedInstanceState) {
    binder.notifyViewChanged(this);
  }

  @Override
  public <T extends View> T internalFindViewById(int id) {
    View view = rootView27;
    return view == null ? null : view.findViewById(id);
  }

}
