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

import n.a.a.f.a;
import n.a.a.f.b;
import n.a.a.f.c_2;

/**
 * Page 1: cheque books of the account chosen on page 0.
 */
public final class ChqSeriesFragment extends ChqBaseFragment implements a, b {

  public View rootView27;

  public final c_2 binder = new c_2();

  public ChqSeriesFragment() {
    new HashMap<>();
  }

  @Override
  public void I(a rootView) {
    container = rootView.z(ir.lorvilor.www.meb_bank.R.id.container);
    attachScrollListeners();

    ((LinearLayout) this.rootView.findViewById(ir.lorvilor.www.meb_bank.R.id.container)).removeAllViews();

    activity = (ChqInquiryActivity) P0();
    String selectedAccountNo = activity.selectedAccountNo;

    if (i() != null) {
      ProgressHelper.show(l());
    }

    // Books are requested for the chosen account, and the reply is handled in onSeriesLoaded.
    BankApi.getChqBookDtls(i(), selectedAccountNo, 2, this::onSeriesLoaded);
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
    rootView27 = inflater.inflate(ir.lorvilor.www.meb_bank.R.layout.fragment_cheque_frg, container, false);
    // The shared rootView field is set so base-class code sees this layout.
    rootView = rootView27;
    return rootView27;
  }

  @Override
  public void c0() {
    F = true;
    // Drops references, so z returns null after this.
    rootView27 = null;
    this.container = null;
  }

  @Override
  public void onViewCreated(View rootView, Bundle savedInstanceState) {
    binder.a(this);
  }

  @Override
  public <T extends View> T z(int id) {
    View view = rootView27;
    return view == null ? null : view.findViewById(id);
  }

}
