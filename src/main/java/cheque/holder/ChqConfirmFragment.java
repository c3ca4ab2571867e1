/*
 * Binds the views of the cheque confirmation layout into the fields inherited from
 * ChequeConfirmFragment, wires the action button, and starts the confirm inquiry for the host
 * activity's sayadId. The lifecycle sets the order: onCreate registers this object with its own
 * OnViewChangedNotifier, and onCreateView inflates the layout into rootView25. onViewCreated then
 * fires the notifier so onViewChanged runs against that root, and onDestroyView drops the view
 * references. Every binding goes through internalFindViewById, which returns null once rootView25
 * is cleared. The inquiry reply goes to a ConfirmInquiryCallback built around this fragment, after
 * a progress indicator is shown.
 */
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

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ChqConfirmFragment extends ChequeConfirmFragment implements HasViews, OnViewChangedListener {

  public View rootView25;

  public final OnViewChangedNotifier binder = new OnViewChangedNotifier();

  public ChqConfirmFragment() {
    new HashMap<>();
  }

  @Override
  public void onViewChanged(HasViews finder) {
    container = finder.internalFindViewById(ir.lorvilor.www.meb_bank.R.id.content);
    statusView = finder.internalFindViewById(ir.lorvilor.www.meb_bank.R.id.txtStatus);
    sayadIdView = finder.internalFindViewById(ir.lorvilor.www.meb_bank.R.id.txtSayadId);
    amountView = finder.internalFindViewById(ir.lorvilor.www.meb_bank.R.id.txtAmount);
    dueDateView = finder.internalFindViewById(ir.lorvilor.www.meb_bank.R.id.txtDueDate);
    seriesView = finder.internalFindViewById(ir.lorvilor.www.meb_bank.R.id.txtSeriesSerial);
    bankBranchView = finder.internalFindViewById(ir.lorvilor.www.meb_bank.R.id.txtBankName);
    descriptionView = finder.internalFindViewById(ir.lorvilor.www.meb_bank.R.id.txtDesc);
    SpTextView holdersView = finder.internalFindViewById(ir.lorvilor.www.meb_bank.R.id.txtHolders);
    reasonView = finder.internalFindViewById(ir.lorvilor.www.meb_bank.R.id.txtReason);
    SpTextView signersView = finder.internalFindViewById(ir.lorvilor.www.meb_bank.R.id.txtSigners);
    actionButton = finder.internalFindViewById(ir.lorvilor.www.meb_bank.R.id.next);

    if (actionButton != null) {
      actionButton.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          ChqConfirmFragment fragment = ChqConfirmFragment.this;
          // The button is gated on acceptable: false shows the localized "chq_not_acceptable"
          // toast and stays on this page, and true moves the host to page 2.
          if (!fragment.acceptable) {
            Toast.makeText(fragment.getContext(), AppHelper.getLocalizedString(fragment.getContext(), "chq_not_acceptable"),
                Toast.LENGTH_LONG).show();
          }
          if (fragment.acceptable) {
            fragment.host.showPage(2);
          }
        }
      });
    }

    // The button is hidden as soon as it is bound, so its click handler can only run if the button
    // is made visible again.
    actionButton.setVisibility(View.GONE);

    // The host is read once the view exists, and the cast throws ClassCastException if the
    // fragment sits in any other activity.
    host = (ChequeHolderActivity) getActivity();

    if (host != null) {
      String sayadId = host.sayadId;

      if (getActivity() != null) {
        ProgressHelper.show(getContext());
      }

      // The request is sent even when no progress indicator was shown, and ConfirmInquiryCallback
      // gets this fragment so it can deliver the result to it.
      BankApi.getChqConfirmInquiry(getActivity(), sayadId, new ConfirmInquiryCallback(this));
    }
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    // Make this fragment's notifier current while the base class is set up, then restore the previous one.
    OnViewChangedNotifier current = this.binder;
    OnViewChangedNotifier parentBinder = OnViewChangedNotifier.replaceNotifier(null);
    OnViewChangedNotifier.replaceNotifier(current);
    helper = new Prefs(getActivity());
    // Registration goes to whichever notifier is current, so it has to come after the swap to
    // binder and before parentBinder is restored.
    OnViewChangedNotifier.registerOnViewChangedListener(this);
    super.onCreate(savedInstanceState);
    OnViewChangedNotifier.replaceNotifier(parentBinder);
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    rootView25 = null;

    if (rootView25 == null) {
      // The view is inflated with attachToRoot false, because the fragment manager attaches the
      // returned view itself.
      rootView25 = inflater.inflate(ir.lorvilor.www.meb_bank.R.layout.fragment_chq_confirm_2_frg, container, false);
    }

    return rootView25;
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    // With rootView25 cleared, internalFindViewById returns null until a new view is inflated.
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
    // This runs onViewChanged with this fragment as the finder, so binding and the inquiry request
    // repeat every time a view is created.
    binder.notifyViewChanged(this);
  }

  @Override
  public <T extends View> T internalFindViewById(int id) {
    View view = rootView25;
    return view == null ? null : view.findViewById(id);
  }

}
