/*
 * Binds the cheque details layout into ChqIssuerInquiryFragment and fetches the issuer inquiry for
 * the sayadId held by the host activity. onCreate registers this fragment with its own notifier,
 * and onCreateView inflates the layout into rootView28. onViewCreated fires the notifier, so
 * onViewChanged binds the text views, hides the next button and sends the request. The reply goes
 * to the inherited onInquiryLoaded, which fills the bound views; onDestroyView clears them, after
 * which internalFindViewById returns null.
 */
package i.b.a.e.i.t9.l.chqinquiry;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.common.ProgressHelper;
import app.common.net.BankApi;
import app.prefs.Prefs;

import ir.lorvilor.www.fontcontrol.SpTextView;

import java.util.HashMap;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ChqIssuerFragment extends ChqIssuerInquiryFragment implements HasViews, OnViewChangedListener {

  public View rootView28;

  public final OnViewChangedNotifier binder = new OnViewChangedNotifier();

  public ChqIssuerFragment() {
    new HashMap<>();
  }

  @Override
  public void onViewChanged(HasViews rootView) {
    container = rootView.internalFindViewById(ir.lorvilor.www.meb_bank.R.id.content);
    statusText = rootView.internalFindViewById(ir.lorvilor.www.meb_bank.R.id.txtStatus);
    sayadIdText = rootView.internalFindViewById(ir.lorvilor.www.meb_bank.R.id.txtSayadId);
    amountText = rootView.internalFindViewById(ir.lorvilor.www.meb_bank.R.id.txtAmount);
    dueDateText = rootView.internalFindViewById(ir.lorvilor.www.meb_bank.R.id.txtDueDate);
    seriesText = rootView.internalFindViewById(ir.lorvilor.www.meb_bank.R.id.txtSeriesSerial);
    bankText = rootView.internalFindViewById(ir.lorvilor.www.meb_bank.R.id.txtBankName);
    descText = rootView.internalFindViewById(ir.lorvilor.www.meb_bank.R.id.txtDesc);
    SpTextView txtHolders = rootView.internalFindViewById(ir.lorvilor.www.meb_bank.R.id.txtHolders);
    reasonText = rootView.internalFindViewById(ir.lorvilor.www.meb_bank.R.id.txtReason);
    nextButton = rootView.internalFindViewById(ir.lorvilor.www.meb_bank.R.id.next);
    // No click listener is attached here, and the button is hidden from the start.
    nextButton.setVisibility(View.GONE);

    // If getActivity returns null because the fragment is detached, no request is made.
    activity = (ChqInquiryActivity) getActivity();

    if (activity != null) {
      // This is the value set by the series page's inquiry, or otherwise the one taken from the
      // intent extra in onCreate.
      String sayadId = activity.sayadId;

      if (getActivity() != null) {
        ProgressHelper.show(getContext());
      }

      // onInquiryLoaded either fills the views or, on error, sends the activity back to page 0.
      BankApi.getChqIssuerInquiry(getActivity(), sayadId, this::onInquiryLoaded);
    }
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    // Make this fragment's notifier current while the base class is set up, then restore the previous one.
    OnViewChangedNotifier current = this.binder;
    OnViewChangedNotifier parentBinder = OnViewChangedNotifier.replaceNotifier(null);
    OnViewChangedNotifier.replaceNotifier(current);
    helper = new Prefs(getActivity());
    // Registration goes to the current notifier, so it has to come after the swap to binder and
    // before parentBinder is restored.
    OnViewChangedNotifier.registerOnViewChangedListener(this);
    super.onCreate(savedInstanceState);
    OnViewChangedNotifier.replaceNotifier(parentBinder);
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    rootView28 = null;

    if (rootView28 == null) {
      rootView28 = inflater.inflate(ir.lorvilor.www.meb_bank.R.layout.fragment_chq_issuer_2_frg, container, false);
    }

    return rootView28;
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    // Once rootView28 is cleared, lookups return null until the view is inflated again.
    rootView28 = null;
    this.container = null;
    this.statusText = null;
    this.sayadIdText = null;
    this.amountText = null;
    this.dueDateText = null;
    this.seriesText = null;
    this.bankText = null;
    this.reasonText = null;
    this.descText = null;
    this.nextButton = null;
  }

  @Override
  public void onViewCreated(View rootView, Bundle savedInstanceState) {
    // Each new view triggers onViewChanged, which rebinds the views and requests the inquiry
    // again.
    binder.notifyViewChanged(this);
  }

  @Override
  public <T extends View> T internalFindViewById(int id) {
    View view = rootView28;
    return view == null ? null : view.findViewById(id);
  }

}
