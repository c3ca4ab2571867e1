/*
 * Holds the view references and selection state used by the cheque confirm fragment, and turns the
 * current form into an InpChqConfirm request. The checked decision radio decides whether an agent
 * is sent. A proxy or signer choice adds one acceptor built from the stored id fields; any other
 * choice sends none.
 */
package app.cheque.confirm;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import i.b.a.e.i.t9.l.confirm.ChequeConfirmView;
import app.transfer.ui.BaseFragment;
import app.util.AppHelper;

import ir.lorvilor.www.fontcontrol.SpButton;
import ir.lorvilor.www.fontcontrol.SpEditText;
import ir.lorvilor.www.fontcontrol.SpTextView;
import ir.lorvilor.www.meb_bank.R;
import ir.lorvilor.www.meb_bank.model.input.InpChqConfirm;
import ir.lorvilor.www.meb_bank.model.input.inner.ChqAgent;
import ir.lorvilor.www.meb_bank.model.output.inner.OutChqConfirmInquiryInner;

public class ChqConfirmBaseFragment extends BaseFragment {

    /**
     * The host activity, set by the subclass when views are bound. buildConfirmRequest reads the
     * Sayad id and the inquiry result from it.
     */
    public ChequeConfirmView inquiry;
    public LinearLayout bottomLayout;
    public boolean locked = false;
    public boolean pending = false;
    // Set when the radio group's change listener has already opened the grantor dialog, so the
    // click on that radio which follows is skipped once.
    public boolean poaSelected = false;
    public boolean signerSelected = false;
    public boolean selectionChanged = false;

    /**
     * Static setter for selectionChanged, for code that holds a fragment reference.
     */
    public static void setSelectionChanged(ChqConfirmBaseFragment fragment, boolean changed) {
        fragment.selectionChanged = changed;
    }
    public RadioButton signerRadio;
    public String shahabId = "";
    public String clientNo = "";
    public RadioButton poaRadio;
    public RadioGroup decisionGroup;
    public SpTextView statusText;
    public RadioButton ownerRadio;
    public String idType = "";
    public SpEditText descEdit;
    public SpButton rejectButton;
    public SpButton confirmButton;
    public String idCode = "";

    /**
     * Static form of setActionsEnabled.
     */
    public static void updateActions(ChqConfirmBaseFragment fragment, boolean enabled) {
        fragment.setActionsEnabled(enabled);
    }

    public final void setActionsEnabled(boolean enabled) {
        // INVISIBLE, not GONE, keeps the bottom bar's space in the layout while it is hidden.
        if (enabled) {
            bottomLayout.setVisibility(View.VISIBLE);
        } else {
            bottomLayout.setVisibility(View.INVISIBLE);
        }
        confirmButton.setEnabled(enabled);
        rejectButton.setEnabled(enabled);
    }

    /**
     * option becomes the accept value; the confirm button passes 1 and the reject button passes 0.
     */
    public final InpChqConfirm buildConfirmRequest(int option) {
        InpChqConfirm req = new InpChqConfirm();
        if (decisionGroup.getCheckedRadioButtonId() == R.id.rdbPoa || decisionGroup.getCheckedRadioButtonId() == R.id.rdbSigner) {
            req.setAgent(1);
            ChqAgent agent = new ChqAgent();
            // Each id field is converted with toEnglishDigits before it is sent.
            agent.setIdCode(AppHelper.toEnglishDigits(getContext(), idCode));
            agent.setShahabId(AppHelper.toEnglishDigits(getContext(), shahabId));
            agent.setIdType(AppHelper.toEnglishDigits(getContext(), idType));
            agent.setClientNo(AppHelper.toEnglishDigits(getContext(), clientNo));
            req.setAcceptor(new ChqAgent[]{agent});
        } else {
            req.setAgent(0);
            req.setAcceptor(new ChqAgent[]{});
        }
        // The acceptor-agent list is always empty, and the inquiry result is always sent as a
        // one-element array.
        req.setAcceptorAgent(new ChqAgent[]{});
        req.setAcceptDescription(descEdit.getText().toString());
        req.setAccept(option);
        req.setSayadId(AppHelper.toEnglishDigits(getContext(), inquiry.getSayadId()));
        req.setInquiryInner(new OutChqConfirmInquiryInner[]{inquiry.getInner()});
        return req;
    }
}
