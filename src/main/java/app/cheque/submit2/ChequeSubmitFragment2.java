/*
 * Shows the final review of a cheque being submitted and sends it when the user confirms. onCreate
 * registers the fragment with its own OnViewChangedNotifier, onCreateView inflates
 * fragment_chq_submit_6_frg, and onViewCreated fires that notifier. That triggers onViewChanged,
 * which binds the views, fills the summary from the host activity's inquiry result and submit
 * input, adds one row per receiver, and rebuilds the owner and signer lists from the inquiry. The
 * confirm handler later copies those lists and inquiry fields into the activity's submit input and
 * submits it, so it relies on onViewChanged having run first.
 */
package app.cheque.submit2;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.cheque.submit.ChequeSubmitActivity;
import app.cheque.submit.ChequeSubmitView;
import app.prefs.Prefs;
import app.util.AppHelper;

import ir.lorvilor.www.fontcontrol.SpButton;
import ir.lorvilor.www.fontcontrol.SpTextView;
import ir.lorvilor.www.meb_bank.R;
import ir.lorvilor.www.meb_bank.model.input.inner.ChqAccountOwnersEntity;
import ir.lorvilor.www.meb_bank.model.input.inner.ChqReceiversEntity;
import ir.lorvilor.www.meb_bank.model.input.inner.ChqSignersEntity;
import ir.lorvilor.www.meb_bank.model.output.inner.OutChqInquiryOwners;
import ir.lorvilor.www.meb_bank.model.output.inner.OutChqInquiryWithdrawal;

import java.util.HashMap;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ChequeSubmitFragment2 extends ChequeReviewFragment implements HasViews, OnViewChangedListener {
  /**
   * Root of the inflated layout. internalFindViewById searches only inside it, and it returns null
   * once onDestroyView has cleared the root.
   */
  public View rootView60;
  /**
   * The paymentDetailsSummary view, which is filled only when the activity has navigation enabled.
   */
  public View rootView59;

  @Override
  public <T extends View> T internalFindViewById(int id) {
    View view = rootView60;
    return view == null ? null : (T) view.findViewById(id);
  }

  /**
   * Notifier owned by this fragment. onCreate routes the listener registration into it, and
   * onViewCreated fires it.
   */
  public final OnViewChangedNotifier injector = new OnViewChangedNotifier();

  public ChequeSubmitFragment2() {
    new HashMap<>();
  }

  @Override
  public void onViewChanged(HasViews finder) {
    View view;
    view = finder.internalFindViewById(R.id.paymentDetailsSummary);
    rootView59 = view;
    view = finder.internalFindViewById(R.id.content);
    detailsContainer = (LinearLayout) view;
    // The inherited field names differ from what the fields show: titleView holds the account,
    // amountView the Sayad ID, dateView the series and serial, referenceView the amount,
    // statusView the description and ownerView the due date.
    view = finder.internalFindViewById(R.id.txtAccount);
    titleView = (SpTextView) view;
    view = finder.internalFindViewById(R.id.txtSayadId);
    amountView = (SpTextView) view;
    view = finder.internalFindViewById(R.id.txtSeriesSerial);
    dateView = (SpTextView) view;
    view = finder.internalFindViewById(R.id.txtAmount);
    referenceView = (SpTextView) view;
    view = finder.internalFindViewById(R.id.txtDesc);
    statusView = (SpTextView) view;
    view = finder.internalFindViewById(R.id.txtDate);
    ownerView = (SpTextView) view;
    view = finder.internalFindViewById(R.id.confirm);
    confirmButton = (SpButton) view;
    view = finder.internalFindViewById(R.id.reject);
    cancelButton = (SpButton) view;
    if (cancelButton != null) {
      cancelButton.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View view) {
          listener.close();
        }
      });
    }
    if (confirmButton != null) {
      confirmButton.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View view) {
          // Both buttons are disabled before the request is sent, so a second tap cannot submit
          // the cheque again.
          confirmButton.setEnabled(false);
          cancelButton.setEnabled(false);
          // media is 2 when getMainActivity() is a ChequeSubmitActivity and 1 under any other
          // host; the value goes to setChequeMedia below.
          int media = 1;
          if (getMainActivity() instanceof ChequeSubmitActivity) {
            media = 2;
          }
          // Each list is copied into an array sized to its current contents. accountOwners and
          // signers hold what onViewChanged rebuilt from the inquiry, not what the activity first
          // returned.
          listener.getSubmitInput().setAccountOwners(accountOwners.toArray(new ChqAccountOwnersEntity[accountOwners.size()]));
          listener.getSubmitInput().setSigners(signers.toArray(new ChqSignersEntity[signers.size()]));
          listener.getSubmitInput().setReceivers(receivers.toArray(new ChqReceiversEntity[receivers.size()]));
          listener.getSubmitInput().setBankCode("78");
          listener.getSubmitInput().setBranchCode(inquiryResult.getBRANCH());
          listener.getSubmitInput().setSayadId(inquiryResult.getSAYADID());
          listener.getSubmitInput().setFromIban(inquiryResult.getIBANNO());
          listener.getSubmitInput().setChequeMedia(media);
          listener.getSubmitInput().setChequeType(1);
          listener.getSubmitInput().setCurrency(1);
          // The source account number comes from the activity, while the branch, Sayad ID and IBAN
          // above come from the inquiry result.
          listener.getSubmitInput().setAccountNo(AppHelper.toEnglishDigits(getContext(), listener.getFromAccount()));
          listener.submitCheque((object, error) -> onRequestComplete(object, error));
        }
      });
    }
    // The listener is assigned after the handlers above are attached. The handlers read it only
    // when clicked, which happens after this method has finished.
    listener = (ChequeSubmitView) getActivity();
    receivers = listener.getReceivers2();
    accountOwners = listener.getAccountOwners();
    signers = listener.getSigners();
    // A null or empty receiver list adds no rows.
    if (receivers != null && receivers.size() > 0) {
      for (int i = 0; i < receivers.size(); i++) {
        ChqReceiversEntity r = receivers.get(i);
        final ViewGroup parent = detailsContainer;
        // Rows are added only while the fragment is attached, because inflation needs the
        // activity.
        if (getActivity() != null) {
          final View view5 = getActivity().getLayoutInflater().inflate(R.layout.layout_cheque_receiver, null);
          TextView txtName = (SpTextView) view5.findViewById(R.id.txtName);
          TextView txtCode = (SpTextView) view5.findViewById(R.id.txtCode);
          TextView txtShahab = (SpTextView) view5.findViewById(R.id.txtShahab);
          txtName.setText(AppHelper.getLocalizedString(getContext(), "receiver_name_") + " " + r.getName());
          txtCode.setText(AppHelper.getLocalizedString(getContext(), "receiver_id_code_") + " " + AppHelper.localizeNumbers(getContext(), r.getIdCode()));
          txtShahab.setText(AppHelper.getLocalizedString(getContext(), "receiver_shahab_id_") + " " + AppHelper.localizeNumbers(getContext(), r.getShahabId()));
          // Adding at getChildCount appends each row, so rows keep the receiver order after any
          // views already in the container.
          parent.addView(view5, parent.getChildCount());
          view5.setOnClickListener(new NoOpClickListener(ChequeSubmitFragment2.this));
        }
      }
    }
    // inquiryResult must be non-null here, because every summary line below and both list rebuilds
    // dereference it.
    inquiryResult = listener.getInquiryResult();
    titleView.setText(AppHelper.getLocalizedString(getContext(), "pck_account") + AppHelper.localizeNumbers(getContext(), inquiryResult.getACCOUNTNO()));
    amountView.setText(AppHelper.getLocalizedString(getContext(), "pck_sayad_id") + AppHelper.localizeNumbers(getContext(), inquiryResult.getSAYADID()));
    // CHEQUENO is turned into a string by concatenation before it is localized. The line reads:
    // label, series, " / ", cheque number.
    dateView.setText(AppHelper.getLocalizedString(getContext(), "pck_series_serial") +  AppHelper.localizeNumbers(getContext(), inquiryResult.getSERIES()) + " / " + AppHelper.localizeNumbers(getContext(), "" + inquiryResult.getCHEQUENO()));
    referenceView.setText(AppHelper.getLocalizedString(getContext(), "pck_amount") + AppHelper.localizeNumbers(getContext(), AppHelper.formatDecimal(listener.getSubmitInput().getAmount()) + " ")
            + AppHelper.getLocalizedString(getContext(), "irr"));
    statusView.setText(AppHelper.getLocalizedString(getContext(), "pck_desc") + listener.getSubmitInput().getDescription());
    // The due date is cut at fixed offsets into 4 characters, 2 characters and the rest. For
    // example, "12345678" shows as "1234/56/78". A date shorter than six characters throws
    // StringIndexOutOfBoundsException.
    ownerView.setText(AppHelper.getLocalizedString(getContext(), "pck_due_date") + AppHelper.localizeNumbers(getContext(), listener.getDate().substring(0, 4)) + "/" + AppHelper.localizeNumbers(getContext(), listener.getDate().substring(4, 6)) + "/" + AppHelper.localizeNumbers(getContext(), listener.getDate().substring(6)));
    // The list from the activity is emptied and refilled from the inquiry owners, so any owners it
    // held before are dropped.
    accountOwners.clear();
    for(OutChqInquiryOwners entity : inquiryResult.getAccountOwners()) {
      ChqAccountOwnersEntity entityInner = new ChqAccountOwnersEntity();
      entityInner.setName(entity.getNAME());
      entityInner.setShahabId(entity.getSHAHABCODE());
      entityInner.setIdCode(entity.getIDENTIFIER());
      entityInner.setIdType(entity.getCUST_TYPE()+"");
      accountOwners.add(entityInner);
    }
    // Signers are rebuilt the same way; each withdrawal entry is wrapped in a SignerEntity inside
    // a ChqSignersEntity.
    signers.clear();
    for(OutChqInquiryWithdrawal entity : inquiryResult.getWithdrawal()) {
      ChqSignersEntity entityInner = new ChqSignersEntity();
      ChqSignersEntity.SignerEntity signer = new ChqSignersEntity.SignerEntity();
      signer.setName(entity.getNAME());
      signer.setShahabId(entity.getSHAHABCODE());
      signer.setIdCode(entity.getIDENTIFIER());
      signer.setIdType(entity.getCUST_TYPE()+"");
      entityInner.setSigner(signer);
      signers.add(entityInner);
    }
    if (listener.isNavigationEnabled()) {
      AppHelper.bindPaymentDetails(rootView59, listener.getToIban(), listener.getSubmitInput().getPaymentId());
    }
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    // The global notifier is swapped for injector so that registerOnViewChangedListener attaches
    // this fragment to it. The previous notifier is restored after super.onCreate.
    OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(null);
    OnViewChangedNotifier.replaceNotifier(injector);
    helper = new Prefs(getActivity());
    OnViewChangedNotifier.registerOnViewChangedListener(this);
    super.onCreate(savedInstanceState);
    OnViewChangedNotifier.replaceNotifier(previousNotifier);
  }

  @Override
  public View onCreateView(
      LayoutInflater inflater,
      ViewGroup container,
      Bundle savedInstanceState 
  ) {
    rootView60 = null;
    if (rootView60 == null) {
      rootView60 = inflater.inflate(R.layout.fragment_chq_submit_6_frg, container, false);
    }
    return rootView60;
  }

  @Override
  public void onDestroyView() {
    // Clearing the view references once the view is gone stops the fragment from holding a
    // destroyed hierarchy while it sits on the back stack.
    super.onDestroyView();
    rootView60 = null;
    rootView59 = null;
    detailsContainer = null;
    titleView = null;
    amountView = null;
    dateView = null;
    referenceView = null;
    statusView = null;
    ownerView = null;
    confirmButton = null;
    cancelButton = null;
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    // Fires onViewChanged with this fragment as the finder, so every lookup goes through
    // rootView60.
    injector.notifyViewChanged(this);
  }
}
