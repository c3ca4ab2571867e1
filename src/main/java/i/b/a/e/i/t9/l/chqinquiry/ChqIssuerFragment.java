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

import n.a.a.f.a;
import n.a.a.f.b;
import n.a.a.f.c_2;

/**
 * Binds page 2's views, hides the next button and starts the issuer inquiry.
 */
public final class ChqIssuerFragment extends ChqIssuerInquiryFragment implements a, b {

  public View rootView28;

  public final c_2 binder = new c_2();

  public ChqIssuerFragment() {
    new HashMap<>();
  }

  @Override
  public void I(a rootView) {
    container = rootView.z(ir.lorvilor.www.meb_bank.R.id.content);
    statusText = rootView.z(ir.lorvilor.www.meb_bank.R.id.txtStatus);
    sayadIdText = rootView.z(ir.lorvilor.www.meb_bank.R.id.txtSayadId);
    amountText = rootView.z(ir.lorvilor.www.meb_bank.R.id.txtAmount);
    dueDateText = rootView.z(ir.lorvilor.www.meb_bank.R.id.txtDueDate);
    seriesText = rootView.z(ir.lorvilor.www.meb_bank.R.id.txtSeriesSerial);
    bankText = rootView.z(ir.lorvilor.www.meb_bank.R.id.txtBankName);
    descText = rootView.z(ir.lorvilor.www.meb_bank.R.id.txtDesc);
    SpTextView txtHolders = rootView.z(ir.lorvilor.www.meb_bank.R.id.txtHolders);
    reasonText = rootView.z(ir.lorvilor.www.meb_bank.R.id.txtReason);
    nextButton = rootView.z(ir.lorvilor.www.meb_bank.R.id.next);
    // This is the last page of the flow, so there is no next step to offer.
    nextButton.setVisibility(View.GONE);

    activity = (ChqInquiryActivity) i();

    // The request is sent only while attached to an activity. Its sayadId comes from page 1 or
    // from the intent.
    if (activity != null) {
      String sayadId = activity.sayadId;

      if (i() != null) {
        ProgressHelper.show(l());
      }

      BankApi.getChqIssuerInquiry(i(), sayadId, this::onInquiryLoaded);
    }
  }

  @Override
  public void X(Bundle savedInstanceState) {
    // Make this fragment's notifier current while the base class is set up, then restore the previous one.
    c_2 current = this.binder;
    c_2 parentBinder = c_2.b;
    c_2.b = current;
    helper = new Prefs(i());
    c_2.b(this);
    super.X(savedInstanceState);
    c_2.b = parentBinder;
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    // Cleared first, so every call inflates a fresh layout.
    rootView28 = null;

    if (rootView28 == null) {
      rootView28 = inflater.inflate(ir.lorvilor.www.meb_bank.R.layout.fragment_chq_issuer_2_frg, container, false);
    }

    return rootView28;
  }

  @Override
  public void c0() {
    // Drops all view references. Any later lookups through z return null.
    F = true;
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
    binder.a(this);
  }

  @Override
  public <T extends View> T z(int id) {
    View view = rootView28;
    return view == null ? null : view.findViewById(id);
  }

}
