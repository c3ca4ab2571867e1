/*
 * Lists the cheque receivers held by the host activity, lets the user add, edit and delete them
 * through a popup form, and runs a receiver inquiry against the bank before the flow may move on.
 * Rows and the receivers list are changed together: each add, edit or delete updates both, then
 * resets inquiryState and calls updateButtons, so any change requires a fresh inquiry.
 * submitInquiry sends copies of the receivers, and its callback writes returned names back onto
 * matching entries and rebuilds the rows. isLocked, which combines the submitting flag with an
 * inquiry in progress, blocks the row, delete, form and button handlers while work is pending.
 * After onDestroyView the view fields are null, and methods detect this through nextButton.
 */
package app.cheque.submit2;

import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.aigestudio.wheelpicker.WheelPicker;
import com.daimajia.swipe.SwipeLayout;

import app.util.AppHelper;

import cheque.SequenceGuard;
import app.cheque.submit.ChequeSubmitView;
import app.common.AlertTemplate;
import app.common.ErrorInfo;
import app.common.ProgressHelper;
import app.common.net.BankApi;
import app.font.FontLoader;
import app.transfer.ui.BaseFragment;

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

public class ChequeReceiverFragment extends BaseFragment {

    public LinearLayout receiverContainer;
    public SpButton nextButton;
    public SpButton repeatInquiryButton;
    public SpButton addButton;
    public PopupWindow popupWindow;
    /**
     * Assigned by the subclass from chequeHost.getReceivers2(). It may be null, which hasReceivers
     * and updateButtons treat the same as an empty list.
     */
    public ArrayList<ChqReceiversEntity> receivers;
    /**
     * Tracks the receiver inquiry: inProgress feeds isLocked, isReady gates the move to the next
     * step, and enabled is the flag saved under the attempted key.
     */
    public SequenceGuard inquiryState = new SequenceGuard(false);
    /**
     * Set when the user moves on to the confirm step. It keeps isLocked true so rows and buttons
     * do nothing until the subclass rebinds the view and clears it.
     */
    public boolean submitting = false;
    public ChequeSubmitView chequeHost;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Restores only the saved enabled flag, into a new guard. The receivers themselves are
        // reloaded from the host when the view is bound.
        if (savedInstanceState != null) {
            inquiryState = new SequenceGuard(savedInstanceState.getBoolean("receiver_inquiry_attempted"));
        }
    }

    /**
     * Every row, form and button handler returns early while this is true.
     */
    public final boolean isLocked() {
        return submitting || inquiryState.inProgress;
    }

    /**
     * Shows the fill-in error toast and returns false when there is no receiver; a null list
     * counts as empty.
     */
    public final boolean hasReceivers() {
        if (receivers == null || receivers.isEmpty()) {
            Toast.makeText(getContext(), AppHelper.getLocalizedString(getContext(), "receiver_fill_error"), Toast.LENGTH_LONG).show();
            return false;
        }
        return true;
    }

    /**
     * Inflates one row for model, appends it at the end of list and wires its click, delete and
     * edit handlers. When the fragment has no activity it returns null and adds nothing.
     */
    public final View addReceiverView(final ChqReceiversEntity model, ViewGroup list) {
        if (getActivity() == null)
            return null;
        LayoutInflater inflater = getActivity().getLayoutInflater();
        View view = inflater.inflate(R.layout.layout_cheque_receiver, null);

        SpTextView name = view.findViewById(R.id.txtName);
        SpTextView code = view.findViewById(R.id.txtCode);
        SpTextView shahab = view.findViewById(R.id.txtShahab);
        final SwipeLayout swipeLayout = view.findViewById(R.id.swipeLayout);


        name.setText(AppHelper.getLocalizedString(getContext(), "receiver_name_") + " " + model.getName());
        code.setText(AppHelper.getLocalizedString(getContext(), "receiver_id_code_") + " " + AppHelper.localizeNumbers(getContext(), model.getIdCode()));
        shahab.setText(AppHelper.getLocalizedString(getContext(), "receiver_shahab_id_") + " " + AppHelper.localizeNumbers(getContext(), model.getShahabId()));
        int pos = list.getChildCount();
        list.addView(view, pos);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isLocked()) {
                    return;
                }
                // Tapping the row toggles its swipe menu, comparing the string form of the open
                // status with Close.
                if (swipeLayout.getOpenStatus().toString().equals("Close"))
                    swipeLayout.open();
                else
                    swipeLayout.close();
            }
        });
        View delete = view.findViewById(R.id.delete);

        delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isLocked()) {
                    return;
                }

                ((LinearLayout) v.getParent().getParent().getParent()).removeView((View) v.getParent().getParent());
                // The row has just been removed, found through the button's parents (two levels up
                // is the row, three is the list), so the model is dropped as well. Resetting the
                // guard means the user must inquire again.
                receivers.remove(model);
                inquiryState.reset();
                updateButtons();
            }
        });

        View edit = view.findViewById(R.id.edit);
        edit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                editReceiver(ChequeReceiverFragment.this, v, model);
            }
        });
        return view;
    }


    public static boolean isBusyFor(ChequeReceiverFragment receiverFragment) {
        return receiverFragment.isLocked();
    }

    /**
     * Opens the form prefilled from model and anchored on the pressed edit button;
     * showReceiverDialog later uses that button to find and remove the old row.
     */
    public static void editReceiver(ChequeReceiverFragment receiverFragment, View v, ChqReceiversEntity model) {
        receiverFragment.showReceiverDialog(v, model);
    }

    /**
     * Rebuilds every row from receivers in list order, for example after the inquiry has rewritten
     * names. receivers must not be null here.
     */
    public final void refreshReceiverList() {
        receiverContainer.removeAllViews();
        for (int i = 0; i < receivers.size(); i++) {
            addReceiverView(receivers.get(i), receiverContainer);
        }
    }

    @Override
    public void onDestroyView() {
        // Clears the guard and any open form, then drops the view references. Callbacks that
        // arrive later see nextButton as null and stop.
        inquiryState.reset();
        if (popupWindow != null) {
            popupWindow.dismiss();
        }
        receiverContainer = null;
        nextButton = null;
        repeatInquiryButton = null;
        addButton = null;

        super.onDestroyView();
    }


    /**
     * Shows a full-screen, focusable popup form, either for a new receiver (existed is null) or
     * for editing existed. It does nothing while locked or after the view is destroyed.
     */
    public final void showReceiverDialog(final View v, final ChqReceiversEntity existed) {
        if (isLocked())
            return;
        if (nextButton == null)
            return;

        final View anchor = v;

        View root = getLayoutInflater().inflate(R.layout.layout_cheque_receiver_add, null);

        final SpEditText name = root.findViewById(R.id.edtName);
        final SpEditTextNumberPure shahab = root.findViewById(R.id.edtShahab);
        final SpEditTextNumberPure idCode = root.findViewById(R.id.edtIdCode);

        TextView numerTxt = root.findViewById(R.id.tEdtName);
        TextView codeTxt = root.findViewById(R.id.tEdtIdCode);
        TextView txtIdType = root.findViewById(R.id.tEdtIdType);
        WheelPicker wheel_title = root.findViewById(R.id.wheel_title);

        SpButton submit = root.findViewById(R.id.btn_submit);
        SpButton close = root.findViewById(R.id.btn_close);


        PopupWindow popupWindow = new PopupWindow(
                root,
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
        );

        // The field refers to the popup on screen so that onDestroyView can dismiss it; dismissing
        // clears the field.
        popupWindow.setOnDismissListener(() -> ChequeReceiverFragment.this.popupWindow = null);
        // Closes the popup window when touch outside of it - when looses focus
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);
        // Removes default background.
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        ChequeReceiverFragment.this.popupWindow = popupWindow;

        shahab.setHint(AppHelper.getLocalizedString(getContext(), "enter"));
        idCode.setHint(AppHelper.getLocalizedString(getContext(), "enter"));

        numerTxt.setText(AppHelper.colorSpan(AppHelper.getLocalizedString(getContext(), "receiver_name"), 1, getContext().getResources()
                .getColor(R.color.quavaria_dialog_color_error)));
        codeTxt.setText(AppHelper.colorSpan(AppHelper.getLocalizedString(getContext(), "receiver_id_code"), 1, getContext().getResources()
                .getColor(R.color.quavaria_dialog_color_error)));
        txtIdType.setText(AppHelper.colorSpan(AppHelper.getLocalizedString(getContext(), "receiver_id_type"), 1, getContext().getResources()
                .getColor(R.color.quavaria_dialog_color_error)));

        Typeface tfBold2 = FontLoader.getTypeface(getContext(), "font1");
        wheel_title.setTypeface(tfBold2);
        // The id type names come from a string-array resource, each one localized. The chosen
        // wheel index, not the name, is what gets stored as the id type.
        String[] fakeInst = getResources().getStringArray(R.array.cheque_person_id_types);
        ArrayList<String> mFakeData = new ArrayList<>();
        for (String item : fakeInst) {
            mFakeData.add(AppHelper.getLocalizedString(getContext(), item));
        }
        wheel_title.setData(mFakeData);

        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isLocked()) {
                    return;
                }
                if (nextButton == null)
                    return;
                // Name and id code are required, shahab is optional. Digits typed in the local
                // script are converted before they are stored.
                if (name.getText().toString().equals("")) {
                    Toast.makeText(anchor.getContext(), AppHelper.getLocalizedString(anchor.getContext(), "enter_name"), Toast.LENGTH_LONG).show();
                    return;
                }
                if (idCode.getValueString().equals("")) {
                    Toast.makeText(anchor.getContext(), AppHelper.getLocalizedString(anchor.getContext(), "enter_idCode"), Toast.LENGTH_LONG).show();
                    return;
                }
                // Position 0 of the wheel is refused, so a stored id type is at least "1". For
                // example, picking the third entry stores "2".
                if (wheel_title.getCurrentItemPosition() == 0) {
                    Toast.makeText(anchor.getContext(), AppHelper.getLocalizedString(anchor.getContext(), "enter_idType"), Toast.LENGTH_LONG).show();
                    return;
                }
                ChqReceiversEntity frame = new ChqReceiversEntity();
                frame.setName(name.getText().toString());
                frame.setIdCode(AppHelper.toEnglishDigits(getContext(), idCode.getValueString()));
                frame.setShahabId(AppHelper.toEnglishDigits(getContext(), shahab.getValueString()));
                frame.setIdType(wheel_title.getCurrentItemPosition() + "");

                // Editing removes the old row (found through the edit button's parents) and the
                // old model, then appends the new entry. An edited receiver therefore moves to the
                // end of the list.
                if (existed != null) {
                    ((LinearLayout) anchor.getParent().getParent().getParent()).removeView((View) anchor.getParent().getParent());
                    receivers.remove(existed);
                }
                receivers.add(frame);
                addReceiverView(frame, receiverContainer);
                // Any add or edit invalidates a previous inquiry.
                inquiryState.reset();
                updateButtons();


                popupWindow.dismiss();
            }
        });

        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });

        if (existed != null) {
            name.setText(existed.getName());
            shahab.setText(existed.getShahabId());
            idCode.setText(existed.getIdCode());
            // Restores the wheel from the string index written on submit; for example, "2" selects
            // the third entry.
            wheel_title.setSelectedItemPosition(Integer.parseInt(existed.getIdType()));
        }

        popupWindow.showAtLocation(anchor, Gravity.CENTER, 0, 0);
    }

    /**
     * Derives button state from the lock and the guard. Before an inquiry (enabled false) the main
     * button reads receiver_inquiry and is enabled whenever the screen is not locked. Afterwards
     * it reads next and also needs receivers and isReady, and the repeat button becomes visible.
     * For example, after an inquiry that is not ready, next is disabled while repeat stays enabled
     * as long as receivers exist.
     */
    public final void updateButtons() {
        if (nextButton == null)
            return;
        boolean locked = isLocked();
        boolean stepTwo = inquiryState.enabled;
        boolean hasReceivers = receivers != null && !receivers.isEmpty();
        nextButton.setText(AppHelper.getLocalizedString(requireContext(), stepTwo ? "next" : "receiver_inquiry"));
        nextButton.setEnabled(!locked && (!stepTwo || (hasReceivers && inquiryState.isReady())));
        repeatInquiryButton.setVisibility(stepTwo ? View.VISIBLE : View.GONE);
        repeatInquiryButton.setEnabled(!locked && hasReceivers);
        addButton.setEnabled(!locked);
        // Each row's edit and delete buttons follow the lock as well, so every row view must
        // contain both ids.
        for (int i = 0; i < receiverContainer.getChildCount(); i++) {
            View row = receiverContainer.getChildAt(i);
            row.findViewById(R.id.edit).setEnabled(!locked);
            row.findViewById(R.id.delete).setEnabled(!locked);
        }
    }

    public final void submitInquiry() {
        // nextToken starts a new inquiry; the token it issues is checked again when the reply
        // arrives.
        long token = inquiryState.nextToken();
        // -1L: no inquiry token was issued
        if (token == -1L) {
            return;
        }
        updateButtons();
        ProgressHelper.show(getContext());

        InpChqReceiversInquiry frame = new InpChqReceiversInquiry();
        // Sends copies, so the array that is later compared with the reply stays as it was sent
        // even after names in receivers are overwritten.
        final ChqReceiversEntity[] receiversArray = new ChqReceiversEntity[receivers.size()];
        for (int i = 0; i < receivers.size(); i++) {

            ChqReceiversEntity temp = receivers.get(i);
            ChqReceiversEntity model = new ChqReceiversEntity();
            model.setIdCode(temp.getIdCode());
            model.setIdType(temp.getIdType());
            model.setName(temp.getName());
            model.setShahabId(temp.getShahabId());

            receiversArray[i] = model;
        }
        frame.setReceivers(receiversArray);
        // The sayad id is read from the host's stored inquiry result, which must already exist.
        frame.setSayadId(chequeHost.getInquiryResult().getSAYADID());

        BankApi.inquireChequeReceivers(getContext(), frame, new ICallBack() {
            @Override
            public void onResult(Object value, ErrorInfo error) {
                OutChqReceiverInq out = (OutChqReceiverInq) value;
                // Validity is decided before the staleness check. A reply counts only when there
                // is no exception, the body is non-null and allReceiversMatched accepts it against
                // the sent array.
                boolean callbackError = error != null && error.hasException();
                boolean callbackValid = !callbackError && out != null
                        && SequenceGuard.allReceiversMatched(receiversArray, out.getResult());
                // Replies that arrive after the view is gone, or whose token the guard does not
                // acknowledge, are dropped without touching the progress dialog or the UI.
                if (!isAdded() || nextButton == null || !inquiryState.acknowledge(token)) {
                    return;
                }
                ProgressHelper.dismiss();
                ProgressHelper.clear();
                if (callbackValid) {
                    // Copies each returned name onto every pending receiver with the same id code
                    // and id type. Entries missing any of these fields, or with a blank name, are
                    // skipped, so the typed name is kept for them.
                    for (OutChqReceiverInqInner received : out.getResult()) {
                        if (received == null || received.getIdCode() == null || received.getIdType() == null
                                || received.getReceiverName() == null || received.getReceiverName().trim().isEmpty()) {
                            continue;
                        }
                        for (ChqReceiversEntity pending : receivers) {
                            if (received.getIdCode().equals(pending.getIdCode())
                                    && received.getIdType().equals(pending.getIdType())) {
                                pending.setName(received.getReceiverName());
                            }
                        }
                    }
                    refreshReceiverList();
                }
                updateButtons();

                // Buttons are updated even when the fragment is in the background, but messages
                // are shown only while it is resumed.
                if (!isResumed()) {
                    return;
                }

                if (callbackError) {
                    AlertTemplate.handleException(getContext(), error.exception);
                } else if (!callbackValid) {
                    Toast.makeText(getContext(), AppHelper.getLocalizedString(getContext(), "receiver_inquiry_invalid_response"), Toast.LENGTH_LONG).show();
                }
            }
        });

    }


    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Saves only the enabled flag; onCreate rebuilds the guard from it.
        outState.putBoolean("receiver_inquiry_attempted", inquiryState.enabled);
    }
}
