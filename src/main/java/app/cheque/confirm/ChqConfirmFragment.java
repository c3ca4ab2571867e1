/*
 * Final step of the cheque confirm flow. Once the view exists, the notifier calls onViewChanged,
 * which binds the views, wires the confirm and reject buttons and labels the three decision
 * radios. Each button disables both buttons, shows progress and sends buildConfirmRequest through
 * BankApi.confirmChq with the host's second code. Confirm uses 1 with AcceptResultCallBack, and
 * reject uses 0 with RejectResultCallBack. The host activity is cast to ChequeConfirmView and
 * supplies the Sayad id, second code and inquiry result.
 */
package app.cheque.confirm;

import i.b.a.e.i.t9.l.confirm.ChequeConfirmActivity;
import i.b.a.e.i.t9.l.confirm.ChequeConfirmView;
import app.common.ProgressHelper;
import app.common.net.BankApi;
import app.font.FontLoader;
import app.prefs.Prefs;
import app.util.AppHelper;

import ir.lorvilor.www.fontcontrol.SpButton;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ChqConfirmFragment
        extends ChqConfirmBaseFragment
        implements HasViews,
        OnViewChangedListener {

    /**
     * Inflated root. It is null outside the span from onCreateView to onDestroyView, and
     * internalFindViewById returns null then.
     */
    public android.view.View rootView20;

    /**
     * Notifier this fragment registers with in onCreate and fires in onViewCreated.
     */
    public final OnViewChangedNotifier viewInjector = new OnViewChangedNotifier();

    public ChqConfirmFragment() {
        super();
        new java.util.HashMap();
    }

    @Override
    public void onViewChanged(HasViews viewFinder) {
        this.descEdit = viewFinder.internalFindViewById(ir.lorvilor.www.meb_bank.R.id.edtDesc);
        this.statusText = viewFinder.internalFindViewById(ir.lorvilor.www.meb_bank.R.id.txtStatus);
        this.decisionGroup = viewFinder.internalFindViewById(ir.lorvilor.www.meb_bank.R.id.rdg);
        this.ownerRadio = viewFinder.internalFindViewById(ir.lorvilor.www.meb_bank.R.id.rdbOwner);
        this.poaRadio = viewFinder.internalFindViewById(ir.lorvilor.www.meb_bank.R.id.rdbPoa);
        this.signerRadio = viewFinder.internalFindViewById(ir.lorvilor.www.meb_bank.R.id.rdbSigner);
        this.rejectButton = viewFinder.internalFindViewById(ir.lorvilor.www.meb_bank.R.id.reject);
        this.confirmButton = viewFinder.internalFindViewById(ir.lorvilor.www.meb_bank.R.id.confirm);
        this.bottomLayout = viewFinder.internalFindViewById(ir.lorvilor.www.meb_bank.R.id.llBottom);
        // A button missing from the layout gets no listener.
        SpButton confirm = this.confirmButton;
        if (confirm != null) {


            confirm.setOnClickListener(
                    new android.view.View.OnClickListener() {
                        @Override
                        public final void onClick(android.view.View view) {
                            ChqConfirmFragment fragment = ChqConfirmFragment.this;
                            // Both buttons stay disabled until the result callback re-enables
                            // them, so a second tap cannot send a duplicate request.
                            fragment.confirmButton.setEnabled(false);
                            fragment.rejectButton.setEnabled(false);
                            ProgressHelper.showProgress(fragment.getMainActivity());
                            BankApi.confirmChq(fragment.getContext(), fragment.buildConfirmRequest(1), fragment.inquiry.getSecondCode(), new AcceptResultCallBack(fragment));
                        }
                    }
            );
        }
        SpButton reject = this.rejectButton;
        if (reject != null) {


            reject.setOnClickListener(
                    new android.view.View.OnClickListener() {
                        @Override
                        public final void onClick(android.view.View view) {
                            ChqConfirmFragment fragment = ChqConfirmFragment.this;
                            fragment.confirmButton.setEnabled(false);
                            fragment.rejectButton.setEnabled(false);
                            ProgressHelper.showProgress(fragment.getMainActivity());
                            BankApi.confirmChq(fragment.getContext(), fragment.buildConfirmRequest(0), fragment.inquiry.getSecondCode(), new RejectResultCallBack(fragment));
                        }
                    }
            );
        }

        // inquiry is assigned here, before any button click can read it in buildConfirmRequest.
        inquiry = (ChequeConfirmView) getActivity();
        // The status message is set only when the main activity is a ChequeConfirmActivity;
        // otherwise the layout's own text stays.
        if (getMainActivity() instanceof ChequeConfirmActivity) {
            statusText.setText(AppHelper.getLocalizedString(requireContext(), "digital_chq_confirm_message"));
        }
        setActionsEnabled(true);
        ownerRadio.setText(AppHelper.getLocalizedString(getContext(), "chq_confirm_rdb_ind"));
        poaRadio.setText(AppHelper.getLocalizedString(getContext(), "chq_confirm_rdb_poa"));
        signerRadio.setText(AppHelper.getLocalizedString(getContext(), "chq_confirm_rdb_signer"));

        ownerRadio.setTypeface(FontLoader.load(getContext(), "font1"));
        poaRadio.setTypeface(FontLoader.load(getContext(), "font1"));
        signerRadio.setTypeface(FontLoader.load(getContext(), "font1"));

        // The signer and proxy radios each get a click listener and the group gets a change
        // listener, all holding this fragment.
        signerRadio.setOnClickListener(new FirstInquiryClickListener(this));
        poaRadio.setOnClickListener(new SecondInquiryClickListener(this));
        decisionGroup.setOnCheckedChangeListener(new RadioSelectionListener(this));
    }

    @Override
    public void onCreate(android.os.Bundle bundle) {
        // views bound in onViewChanged are registered with this fragment's own notifier
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(this.viewInjector);
        // Prefs is created before super.onCreate and before any view is bound.
        this.helper = new Prefs(getActivity());
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        super.onCreate(bundle);
        // Restoring the previous notifier keeps later registrations by other components off this
        // fragment's notifier.
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public android.view.View onCreateView(android.view.LayoutInflater layoutInflater, android.view.ViewGroup viewGroup, android.os.Bundle bundle) {
        // The field is cleared first, so each call inflates a new view, not attached to viewGroup;
        // the framework attaches the returned view.
        this.rootView20 = null;
        if (this.rootView20 == null) {
            this.rootView20 = layoutInflater.inflate(ir.lorvilor.www.meb_bank.R.layout.fragment_chq_confirm_4_frg, viewGroup, false);
        }
        return this.rootView20;
    }

    @Override
    public void onDestroyView() {
        // All view references are dropped so the destroyed view tree is not held. They are bound
        // again on the next onViewChanged.
        super.onDestroyView();
        this.rootView20 = null;
        this.descEdit = null;
        this.statusText = null;
        this.decisionGroup = null;
        this.ownerRadio = null;
        this.poaRadio = null;
        this.signerRadio = null;
        this.rejectButton = null;
        this.confirmButton = null;
        this.bottomLayout = null;
    }

    @Override
    public void onViewCreated(android.view.View view, android.os.Bundle bundle) {
        // Runs onViewChanged after onCreateView has stored rootView20, so internalFindViewById can
        // find the views.
        this.viewInjector.notifyViewChanged(this);
    }

    @Override
    public <T extends android.view.View> T internalFindViewById(int i) {
        android.view.View view = this.rootView20;
        if (view == null) {
            return null;
        }
        return view.findViewById(i);
    }
}
