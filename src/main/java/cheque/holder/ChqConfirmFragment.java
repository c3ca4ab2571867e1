package cheque.holder;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import app.common.ProgressHelper;
import app.common.net.BankApi;
import app.prefs.Prefs;

import ir.lorvilor.www.fontcontrol.SpTextView;

import java.util.HashMap;

import app.util.AppHelper;

import n.a.a.f.a;
import n.a.a.f.b;
import n.a.a.f.c_2;

public final class ChqConfirmFragment extends ChequeConfirmFragment implements a, b {

  public View rootView25;

  public final c_2 binder = new c_2();

  public ChqConfirmFragment() {
    new HashMap<>();
  }

  @Override
  public void I(a finder) {
    container = finder.z(ir.lorvilor.www.meb_bank.R.id.content);
    statusView = finder.z(ir.lorvilor.www.meb_bank.R.id.txtStatus);
    sayadIdView = finder.z(ir.lorvilor.www.meb_bank.R.id.txtSayadId);
    amountView = finder.z(ir.lorvilor.www.meb_bank.R.id.txtAmount);
    dueDateView = finder.z(ir.lorvilor.www.meb_bank.R.id.txtDueDate);
    seriesView = finder.z(ir.lorvilor.www.meb_bank.R.id.txtSeriesSerial);
    bankBranchView = finder.z(ir.lorvilor.www.meb_bank.R.id.txtBankName);
    descriptionView = finder.z(ir.lorvilor.www.meb_bank.R.id.txtDesc);
    SpTextView holdersView = finder.z(ir.lorvilor.www.meb_bank.R.id.txtHolders);
    reasonView = finder.z(ir.lorvilor.www.meb_bank.R.id.txtReason);
    SpTextView signersView = finder.z(ir.lorvilor.www.meb_bank.R.id.txtSigners);
    actionButton = finder.z(ir.lorvilor.www.meb_bank.R.id.next);

    if (actionButton != null) {
      actionButton.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          ChqConfirmFragment fragment = ChqConfirmFragment.this;
          // These are two separate checks. A cheque that is not acceptable shows a toast and stays
          // here. An acceptable one moves the host to page 2.
          if (!fragment.chequeAcceptable) {
            Toast.makeText(fragment.l(), AppHelper.getLocalizedString(fragment.l(), "chq_not_acceptable"),
                Toast.LENGTH_LONG).show();
          }
          if (fragment.chequeAcceptable) {
            fragment.host.goToPage(2);
          }
        }
      });
    }

    actionButton.setVisibility(View.GONE);

    // The cast throws ClassCastException if the fragment is hosted by any other activity type.
    host = (ChequeHolderActivity) i();

    if (host != null) {
      String sayadId = host.sayadId;

      // Progress is shown only when i() is non-null, but the inquiry below is still sent with
      // whatever i() returns.
      if (i() != null) {
        ProgressHelper.show(l());
      }

      // The inquiry is keyed by the host's sayadId, and ConfirmInquiryCallback handles the reply.
      BankApi.getChqConfirmInquiry(i(), sayadId, new ConfirmInquiryCallback(this));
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
    // The previous value is restored only if super.X returns normally. An exception leaves this
    // fragment's binder in c_2.b.
    c_2.b = parentBinder;
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    // The field is cleared first, so every call inflates a fresh layout.
    rootView25 = null;

    if (rootView25 == null) {
      rootView25 = inflater.inflate(ir.lorvilor.www.meb_bank.R.layout.fragment_chq_confirm_2_frg, container, false);
    }

    return rootView25;
  }

  @Override
  public void c0() {
    // Drops every view reference so the detached layout can be released. After this, z returns
    // null.
    F = true;
    rootView25 = null;
    this.container = null;
    this.statusView = null;
    this.sayadIdView = null;
    this.amountView = null;
    this.dueDateView = null;
    this.seriesView = null;
    this.bankBranchView = null;
    this.descriptionView = null;
    this.reasonView = null;
    this.actionButton = null;
  }

  @Override
  public void onViewCreated(View rootView, Bundle savedInstanceState) {
    binder.a(this);
  }

  @Override
  public <T extends View> T z(int id) {
    // Lookups are limited to this fragment's own layout. They return null before onCreateView and
    // after c0.
    View view = rootView25;
    return view == null ? null : view.findViewById(id);
  }

}
