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

import n.a.a.f.a;
import n.a.a.f.b;
import n.a.a.f.c_2;

/**
 * First page: lists the accounts that can issue cheques. A tap on a row stores that account on the
 * activity and opens page 1.
 */
public final class ChqAccountSelectFragment extends ChqIssuerAccountsFragment implements a, b {

  public View rootView26;

  public final c_2 binder = new c_2();

  public ChqAccountSelectFragment() {
    new HashMap<>();
  }

  @Override
  public void I(a rootView) {
    accountsContainer = rootView.z(ir.lorvilor.www.meb_bank.R.id.content);
    activity = (ChqInquiryActivity) P0();
    // Clicks go through onAccountClicked, which reads the account number from the tapped view's
    // tag.
    accountClickListener = this::onAccountClicked;

    if (i() != null) {
      ProgressHelper.show(l());
    }

    // The reply arrives in onAccountsLoaded, which dismisses the progress shown above.
    BankApi.getAccounts(i(), FeatureType.DEFAULT, false, false, this::onAccountsLoaded);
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
    rootView26 = inflater.inflate(ir.lorvilor.www.meb_bank.R.layout.fragment_digital_cheque_inq_issuer_1_frg, container, false);
    // The shared rootView field points at the same layout, so base-class code reading rootView
    // sees these views.
    rootView = rootView26;
    return rootView26;
  }

  @Override
  public void c0() {
    F = true;
    // Drops the layout and list references, so z returns null after this.
    rootView26 = null;
    this.accountsContainer = null;
  }

  @Override
  public void onViewCreated(View rootView, Bundle savedInstanceState) {
    binder.a(this);
  }

  @Override
  public <T extends View> T z(int id) {
    View view = rootView26;
    return view == null ? null : view.findViewById(id);
  }

}
