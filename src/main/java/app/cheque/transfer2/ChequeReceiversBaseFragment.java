/*
 * Keeps the cheque's receiver list and shows it as swipeable cards in receiversContainer, with a
 * full-screen popup form to add or replace a receiver. sendInquiry posts minimal copies of the
 * receivers with the host inquiry's Sayad ID. Its callback checks the reply against what was sent,
 * copies returned names into the list and redraws the cards. Every add, edit or delete calls
 * inquiryState.reset() and updateButtons(), so any change forces a fresh inquiry. isLocked()
 * refuses changes while a request runs or once locked is set.
 */
package app.cheque.transfer2;

import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.Toast;

import com.aigestudio.wheelpicker.WheelPicker;
import com.daimajia.swipe.SwipeLayout;

import app.transfer.ui.BaseFragment;

import app.common.AlertTemplate;
import app.common.ErrorInfo;
import app.common.ProgressHelper;
import app.common.net.BankApi;

import app.fonts.FontLoader;

import app.util.AppHelper;

import app.caltabex.CaltaBexView;

import cheque.SequenceGuard;

import ir.lorvilor.www.fontcontrol.SpButton;
import ir.lorvilor.www.fontcontrol.SpEditText;
import ir.lorvilor.www.fontcontrol.SpEditTextNumberPure;
import ir.lorvilor.www.fontcontrol.SpTextView;
import ir.lorvilor.www.meb_bank.R;
import ir.lorvilor.www.meb_bank.model.input.InpChqReceiversInquiry;
import ir.lorvilor.www.meb_bank.model.input.inner.ChqReceiversEntity;
import ir.lorvilor.www.meb_bank.model.output.OutChqReceiverInq;
import ir.lorvilor.www.meb_bank.model.output.inner.OutChqReceiverInqInner;
import ir.lorvilor.www.meb_bank.networking.ICallBack;

import java.util.ArrayList;

/**
 * Cheque transfer step where the receivers are entered in a popup form and
 * inquired before moving on. While an inquiry is pending or after the step was
 * confirmed, receivers can no longer be added, edited or deleted.
 */
public class ChequeReceiversBaseFragment extends BaseFragment {

    public CaltaBexView host;
    public LinearLayout receiversContainer;
    /**
     * The receivers being entered; the binding subclass takes them from host, and
     * validateReceivers, sendInquiry and updateButtons read them.
     */
    public ArrayList<ChqReceiversEntity> receivers;
    public SpButton nextButton;
    public SpButton repeatInquiryButton;
    public SpButton addButton;
    /**
     * Set when the step is confirmed; together with a pending request it makes isLocked() true.
     */
    public boolean locked;
    /**
     * The open add/edit popup, kept so onDestroyView can dismiss it; the popup's dismiss listener
     * clears it.
     */
    public PopupWindow receiverPopup;
    /** State of the receiver inquiry request. */
    public SequenceGuard inquiryState = new SequenceGuard(false);

    /**
     * Bundle key under which inquiryState.enabled is saved and read back.
     */
    private static final String KEY_INQUIRY_SENT = "receiver_inquiry_attempted";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            // Only whether an inquiry was already attempted is restored.
            inquiryState = new SequenceGuard(savedInstanceState.getBoolean(KEY_INQUIRY_SENT));
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Only this flag is written; the receivers and any pending request are not saved here.
        outState.putBoolean(KEY_INQUIRY_SENT, inquiryState.enabled);
    }

    @Override
    public void onDestroyView() {
        // A reply that arrives after the view is gone returns before reaching ProgressHelper.hide,
        // because nextButton is null by then, so a visible progress dialog has to be closed here.
        if (inquiryState.inProgress) {
            ProgressHelper.hide();
            ProgressHelper.dismiss();
        }
        // The same reset that edits use runs on every view teardown.
        inquiryState.reset();
        // Dismissed so no popup outlives the cards its submit handler would edit.
        if (receiverPopup != null)
            receiverPopup.dismiss();
        super.onDestroyView();
        // Cleared after super; updateButtons, the popup and the inquiry callback treat a null
        // nextButton as "no view" and stop early.
        receiversContainer = null;
        nextButton = null;
        repeatInquiryButton = null;
        addButton = null;
    }

    public final boolean isLocked() {
        // Example: during a request with locked still false, inProgress alone makes this true, and
        // edit, delete, add and both step buttons are refused.
        return locked || inquiryState.inProgress;
    }

    public final boolean validateReceivers() {
        // Null and empty lists are both rejected with a toast; callers skip the inquiry or the
        // step change when this returns false.
        if (receivers == null || receivers.isEmpty()) {
            Toast.makeText(getContext(), AppHelper.getLocalizedString(getContext(), "receiver_fill_error"), Toast.LENGTH_LONG).show();
            return false;
        }
        return true;
    }

    /** Sends the receiver inquiry for all entered receivers. */
    public final void sendInquiry()
    {
        // -1: no inquiry may be started now.
        final long seq = inquiryState.nextToken();
        if (seq == -1L)
            return;

        // Runs after the token is taken so the buttons show the new request state at once.
        updateButtons();
        ProgressHelper.show(getContext());

        InpChqReceiversInquiry pInput = new InpChqReceiversInquiry();

        // send copies holding only ID code, ID type, name and Shahab ID.
        final ChqReceiversEntity[] sent = new ChqReceiversEntity[receivers.size()];
        for (int i = 0; i < receivers.size(); i++) {
            ChqReceiversEntity src = receivers.get(i);
            ChqReceiversEntity minimal = new ChqReceiversEntity();
            minimal.setIdCode(src.getIdCode());
            minimal.setIdType(src.getIdType());
            minimal.setName(src.getName());
            minimal.setShahabId(src.getShahabId());
            sent[i] = minimal;
        }
        // The callback checks the reply against sent, not receivers, so the match reflects the
        // request exactly as it left.
        pInput.setReceivers(sent);
        // Reads the Sayad ID from host, so host must be bound before an inquiry is sent.
        pInput.setSayadId(host.getInquiry().getSayadId());

        BankApi.getChqReceiverInquiry(getContext(), pInput, new ICallBack() {
            @Override
            public void onResult(Object params, ErrorInfo errorInfo) {
                OutChqReceiverInq out = (OutChqReceiverInq) params;
                // hasErr is true only when errorInfo carries an exception; valid also needs a
                // non-null body whose result matches sent.
                boolean hasErr = ((errorInfo != null && errorInfo.hasException())) ? true : false;

                // the response must match the receivers that were sent.
                boolean valid = !hasErr && out != null && SequenceGuard.allReceiversMatched(sent, out.getResult());

                // only the response to the current request updates the UI.
                if (!isAdded() || nextButton == null || !inquiryState.acknowledge(seq))
                    return;

                // Progress is hidden only for the current request; a stale reply leaves a newer
                // request's dialog showing.
                ProgressHelper.hide();
                ProgressHelper.dismiss();

                // On a failed or mismatched reply the list and cards stay as they were, and only
                // the buttons are refreshed.
                if (valid) {
                    // fill in names the bank returned for each receiver.
                    for (OutChqReceiverInqInner in : out.getResult()) {
                        // Entries with no code, no type or a blank name are skipped, so those
                        // receivers keep the name the user typed.
                        if (in == null || in.getIdCode() == null || in.getIdType() == null
                                || in.getReceiverName() == null || in.getReceiverName().trim().isEmpty())
                            continue;
                        for (ChqReceiversEntity r : receivers) {
                            // Matching uses both ID code and ID type, and every receiver with that
                            // pair takes the name; for example, two cards with code 123 and type 1
                            // both get it.
                            if (in.getIdCode().equals(r.getIdCode()) && in.getIdType().equals(r.getIdType()))
                                r.setName(in.getReceiverName());
                        }
                    }
                    // The cards are rebuilt so they show the names the bank returned.
                    refreshReceiverViews();
                }
                // Runs on every accepted reply, valid or not, so the buttons leave the busy state.
                updateButtons();

                // Error messages appear only while resumed; the list and buttons are still updated
                // when the fragment is paused.
                if (!isResumed())
                    return;
                if (hasErr)
                    AlertTemplate.handleException(getContext(), errorInfo.exception);
                else if (!valid)
                    Toast.makeText(getContext(), AppHelper.getLocalizedString(getContext(), "receiver_inquiry_invalid_response"), Toast.LENGTH_LONG).show();
            }
        });
    }

    public final void refreshReceiverViews() {
        // Clears the container, then adds one card per receiver in list order, so cards and list
        // stay in the same order.
        receiversContainer.removeAllViews();
        for (int i = 0; i < receivers.size(); i++)
            addReceiverView(receivers.get(i), receiversContainer);
    }

    /**
     * Inflates one receiver card, adds it to {@code container} and returns it;
     * returns null when there is no activity.
     */
    public final View addReceiverView(final ChqReceiversEntity entity, final ViewGroup container)
    {
        // Callers ignore the return value, so with no activity the card is simply left out.
        if (getActivity() == null)
            return null;

        // Inflated with no parent; container.addView supplies the layout params and appends the
        // card as the last child.
        View v = getActivity().getLayoutInflater().inflate(R.layout.layout_cheque_receiver, null);
        SpTextView txtName = v.findViewById(R.id.txtName);
        SpTextView txtNationalCode = v.findViewById(R.id.txtCode);
        SpTextView txtShahab = v.findViewById(R.id.txtShahab);
        final SwipeLayout swipe = v.findViewById(R.id.swipeLayout);
        txtName.setText(AppHelper.getLocalizedString(getContext(), "receiver_name_") + " " + entity.getName());
        // ID code and Shahab ID digits are converted to the localized form for display only; the
        // entity keeps the stored digits.
        txtNationalCode.setText(AppHelper.getLocalizedString(getContext(), "receiver_id_code_") + " " + AppHelper.localizeNumbers(getContext(), entity.getIdCode()));
        txtShahab.setText(AppHelper.getLocalizedString(getContext(), "receiver_shahab_id_") + " " + AppHelper.localizeNumbers(getContext(), entity.getShahabId()));
        container.addView(v, container.getChildCount());

        v.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Unless locked, a tap opens the swipe layout when its status name is "Close",
                // revealing edit and delete, and closes it in any other state.
                if (checkLocked(ChequeReceiversBaseFragment.this)) return;
                if (swipe.getOpenStatus().toString().equals("Close"))
                    swipe.open();
                else
                    swipe.close();
            }
        });

        v.findViewById(R.id.delete).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (checkLocked(ChequeReceiversBaseFragment.this)) return;
                ((LinearLayout) view.getParent().getParent().getParent()).removeView((View) view.getParent().getParent());
                // The captured entity is removed, and the inquiry is reset because the set of
                // receivers changed.
                receivers.remove(entity);
                inquiryState.reset();
                updateButtons();
            }
        });

        v.findViewById(R.id.edit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The edit button becomes the popup anchor, and the submit handler uses it to find
                // and remove the old card.
                editReceiver(ChequeReceiversBaseFragment.this, view, entity);
            }
        });

        return v;
    }

    /**
     * Static entry point used by the card's edit button; it forwards to showReceiverDialog on the
     * given fragment.
     */
    public static void editReceiver(ChequeReceiversBaseFragment fragment, View v, ChqReceiversEntity oldEntity) {
        fragment.showReceiverDialog(v, oldEntity);
    }

    public final void showReceiverDialog(View anchor, ChqReceiversEntity oldEntity) {
        // No popup opens while a request runs, after the step is confirmed, or when no view is
        // bound.
        if (isLocked() || nextButton == null)
            return;
        View popupView = getLayoutInflater().inflate(R.layout.layout_cheque_receiver_add, null);
        final SpEditText edtName = popupView.findViewById(R.id.edtName);
        final SpEditTextNumberPure edtShahab = popupView.findViewById(R.id.edtShahab);
        final SpEditTextNumberPure edtIdCode = popupView.findViewById(R.id.edtIdCode);
        SpTextView tEdtName = popupView.findViewById(R.id.tEdtName);
        SpTextView tEdtIdCode = popupView.findViewById(R.id.tEdtIdCode);
        SpTextView tEdtIdType = popupView.findViewById(R.id.tEdtIdType);
        final WheelPicker wheel = popupView.findViewById(R.id.wheel_title);
        SpButton btnSubmit = popupView.findViewById(R.id.btn_submit);
        SpButton btnClose = popupView.findViewById(R.id.btn_close);
        // -1 is MATCH_PARENT for width and height, so the form covers the window.
        final PopupWindow pw = new PopupWindow(popupView, -1, -1);
        receiverPopup = pw;
        // Clearing the field on dismiss keeps onDestroyView from dismissing a popup that is
        // already gone.
        pw.setOnDismissListener(() -> receiverPopup = null);
        pw.setOutsideTouchable(true);
        pw.setFocusable(true);
        pw.setBackgroundDrawable(new BitmapDrawable());
        edtShahab.setHint(AppHelper.getLocalizedString(getContext(), "enter"));
        edtIdCode.setHint(AppHelper.getLocalizedString(getContext(), "enter"));
        tEdtName.setText(AppHelper.colorSpan(AppHelper.getLocalizedString(getContext(), "receiver_name"), 1, getContext().getResources().getColor(R.color.quavaria_dialog_color_error)));
        tEdtIdCode.setText(AppHelper.colorSpan(AppHelper.getLocalizedString(getContext(), "receiver_id_code"), 1, getContext().getResources().getColor(R.color.quavaria_dialog_color_error)));
        tEdtIdType.setText(AppHelper.colorSpan(AppHelper.getLocalizedString(getContext(), "receiver_id_type"), 1, getContext().getResources().getColor(R.color.quavaria_dialog_color_error)));
        wheel.setTypeface(FontLoader.getTypeface(getContext(), "font1"));
        // The wheel shows the localized ID-type titles; the chosen position, not the text, becomes
        // the receiver's ID type.
        String[] titles = getResources().getStringArray(R.array.cheque_person_id_types);
        ArrayList<String> wheelTitles = new ArrayList<>();
        for (String title : titles)
            wheelTitles.add(AppHelper.getLocalizedString(getContext(), title));
        wheel.setData(wheelTitles);

        View.OnClickListener submitListener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The lock and the bound view are checked again at submit time, not only when the
                // popup opens.
                if (checkLocked(ChequeReceiversBaseFragment.this) || nextButton == null)
                    return;
                // Name and ID code are required; the Shahab ID may be left empty.
                if (edtName.getText().toString().equals("")) {
                    Toast.makeText(anchor.getContext(), AppHelper.getLocalizedString(anchor.getContext(), "enter_name"), Toast.LENGTH_LONG).show();
                    return;
                }
                if (edtIdCode.getValueString().equals("")) {
                    Toast.makeText(anchor.getContext(), AppHelper.getLocalizedString(anchor.getContext(), "enter_idCode"), Toast.LENGTH_LONG).show();
                    return;
                }
                // Position 0 is refused, so stored ID types start at 1; for example, the third
                // wheel entry is stored as "2".
                if (wheel.getCurrentItemPosition() == 0) {
                    Toast.makeText(anchor.getContext(), AppHelper.getLocalizedString(anchor.getContext(), "enter_idType"), Toast.LENGTH_LONG).show();
                    return;
                }
                ChqReceiversEntity entity = new ChqReceiversEntity();
                entity.setName(edtName.getText().toString());
                // Digits are converted to English before storing, so the inquiry and the name
                // matching see a single digit form.
                entity.setIdCode(AppHelper.toEnglishDigits(getContext(), edtIdCode.getValueString()));
                entity.setShahabId(AppHelper.toEnglishDigits(getContext(), edtShahab.getValueString()));
                entity.setIdType("" + wheel.getCurrentItemPosition());
                // When editing, the old card (two levels above the anchor) and the old entity are
                // removed and the new one is appended, so an edited receiver moves to the end of
                // the list.
                if (oldEntity != null) {
                    ((LinearLayout) anchor.getParent().getParent().getParent()).removeView((View) anchor.getParent().getParent());
                    receivers.remove(oldEntity);
                }
                receivers.add(entity);
                addReceiverView(entity, receiversContainer);
                // Any add or edit forces a fresh inquiry before Next can move on.
                inquiryState.reset();
                updateButtons();
                pw.dismiss();
            }
        };
        btnSubmit.setOnClickListener(submitListener);
        btnClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                pw.dismiss();
            }
        });
        if (oldEntity != null) {
            edtName.setText(oldEntity.getName());
            edtShahab.setText(oldEntity.getShahabId());
            edtIdCode.setText(oldEntity.getIdCode());
            // The stored ID type is parsed back into the wheel position it came from.
            wheel.setSelectedItemPosition(Integer.parseInt(oldEntity.getIdType()));
        }
        // 17 is Gravity.CENTER, so the popup is centered in the anchor's window.
        pw.showAtLocation(anchor, 17, 0, 0);
    }

    public static boolean checkLocked(ChequeReceiversBaseFragment chequeReceiversBaseFragment) {
        // Static form of isLocked() used by the card and popup listeners.
        return chequeReceiversBaseFragment.isLocked();
    }

    public final void updateButtons() {
        if (nextButton == null)
            return;
        final boolean busy = isLocked();
        final boolean ready = inquiryState.enabled;
        final boolean hasReceivers = receivers != null && !receivers.isEmpty();
        // Before the first inquiry this button sends it; afterwards it reads "next".
        nextButton.setText(AppHelper.getLocalizedString(requireContext(), ready ? "next" : "receiver_inquiry"));
        // Example: after an accepted inquiry with two receivers and no request running, ready,
        // hasReceivers and isReady() all hold, so Next is enabled. Before any inquiry it is
        // enabled whenever not busy, and validateReceivers checks the list when it is clicked.
        nextButton.setEnabled(!busy && (!ready || (hasReceivers && inquiryState.isReady())));
        // "Repeat inquiry" is shown only after an inquiry was attempted.
        repeatInquiryButton.setVisibility(ready ? View.VISIBLE : View.GONE);
        // Repeat inquiry also needs at least one receiver.
        repeatInquiryButton.setEnabled(!busy && hasReceivers);
        addButton.setEnabled(!busy);
        // Edit and delete on every card follow the busy state, so each card must contain both
        // views.
        for (int i = 0; i < receiversContainer.getChildCount(); i++) {
            View view = receiversContainer.getChildAt(i);
            view.findViewById(R.id.edit).setEnabled(!busy);
            view.findViewById(R.id.delete).setEnabled(!busy);
        }
    }
}
