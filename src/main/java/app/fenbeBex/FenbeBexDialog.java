/*
 * Bottom sheet for viewing and editing the note on one account transaction. newInstance stores the
 * account, transaction key, title and subtitle as arguments, and onCreate reads them back, so the
 * fragment must be built through newInstance. When the view is created, the sheet binds its views,
 * starts a live "n/100" character counter and calls "getTranDetails"; TranDetailsCallback then
 * puts any saved note into the edit field. Save sends the text through "updateTranDetails". On
 * success it tells the listener field, if set, and closes the sheet.
 */
package app.fenbeBex;

import android.app.Dialog;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import app.util.AppHelper;
import app.common.ErrorInfo;
import app.common.ProgressHelper;
import app.common.net.ServerCallTask;

import ir.lorvilor.www.fontcontrol.SpButton;
import ir.lorvilor.www.fontcontrol.SpEditText;
import ir.lorvilor.www.fontcontrol.SpTextView;
import ir.lorvilor.www.meb_bank.R;
import ir.lorvilor.www.meb_bank.model.input.InpTranDetails;
import ir.lorvilor.www.meb_bank.model.input.InpUpdateTranDetails;
import ir.lorvilor.www.meb_bank.model.output.OutTranDetails;
import ir.lorvilor.www.meb_bank.model.output.OutUpdateTranDetails;
import ir.lorvilor.www.meb_bank.networking.ICallBack;

public class FenbeBexDialog extends BottomSheetDialogFragment {

    public SpEditText noteEditText;
    public SpTextView counterText;
    public SpButton saveButton;
    public SpTextView titleText;
    public SpTextView dateText;

    public String accountNo;
    public String tranKey;
    public String title;
    public String subTitle;
    /**
     * The caller sets this directly; it stays null unless set, and then saving reports to no one.
     */
    public NoteSavedListener listener;

    public interface NoteSavedListener {
        void onNoteSaved(String note);
    }

    /**
     * The keys written here must match the ones onCreate reads; a missed key leaves its field
     * null.
     */
    public static FenbeBexDialog newInstance(String accountNo, String tranKey, String title, String subTitle) {
        FenbeBexDialog fragment = new FenbeBexDialog();
        Bundle args = new Bundle();
        args.putString("account_no", accountNo);
        args.putString("tran_key", tranKey);
        args.putString("ARG_TITLE", title);
        args.putString("ARG_SUB_TITLE", subTitle);
        fragment.setArguments(args);
        return fragment;
    }
    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The theme from getTheme is the one chosen by setStyle in onCreate.
        return new BottomSheetDialog(requireContext(), getTheme());
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            accountNo = getArguments().getString("account_no");
            tranKey   = getArguments().getString("tran_key");
            title     = getArguments().getString("ARG_TITLE");
            subTitle  = getArguments().getString("ARG_SUB_TITLE");
        }

        // setStyle is called in onCreate, before onCreateDialog builds the dialog, so
        // AppBottomSheetDialogTheme takes effect; style 0 is STYLE_NORMAL.
        setStyle(0,R.style.AppBottomSheetDialogTheme );
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.bottom_sheet_tran_note, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        // Every id must exist in bottom_sheet_tran_note; the setText calls below throw if one is
        // missing.
        titleText = view.findViewById(R.id.titleText);
        dateText = view.findViewById(R.id.dateText);
        noteEditText = view.findViewById(R.id.noteEditText);
        counterText = view.findViewById(R.id.counterText);
        saveButton = view.findViewById(R.id.saveButton);


        titleText.setText(title);
        dateText.setText(subTitle);
        noteEditText.setHint(AppHelper.getLocalizedString(requireContext(), "tran_note_hint"));
        saveButton.setText(AppHelper.getLocalizedString(requireContext(), "save"));

        // The counter starts at "0/100" before any text is typed.
        updateCounter();

        noteEditText.addTextChangedListener(new TextWatcher() {
            @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
            // onTextChanged recounts on every edit, including the setText done by showNote.
            @Override public void onTextChanged(CharSequence s, int start, int before, int count) {
                updateCounter();
            }
            @Override public void afterTextChanged(Editable s) {}
        });

        saveButton.setOnClickListener(v -> saveNote());

        // The fetch starts only after noteEditText is bound, because the callback writes the
        // loaded note into it.
        InpTranDetails details = new InpTranDetails();
        details.setAccount(accountNo);
        details.setTranKey(tranKey);
        new ServerCallTask<>(requireContext(), OutTranDetails.class, InpTranDetails.class,
                "getTranDetails", new TranDetailsCallback(this), false)
                .executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, details);
    }

    private void saveNote() {
        // A null Editable is sent as an empty note.
        String note = noteEditText.getText() == null ? "" : noteEditText.getText().toString();

        // The progress indicator is hidden at the start of the callback, whether or not the
        // fragment is still attached.
        ProgressHelper.showProgress(requireContext());
        InpUpdateTranDetails inp = new InpUpdateTranDetails();
        inp.setAccount(accountNo);
        inp.setTranKey(tranKey);
        inp.setNote(note);

        new ServerCallTask<>(requireContext(), OutUpdateTranDetails.class, InpUpdateTranDetails.class,
                "updateTranDetails", new ICallBack() {
            @Override
            public void onResult(Object data, ErrorInfo error) {
                OutUpdateTranDetails out = (OutUpdateTranDetails) data;
                ProgressHelper.hideProgress();
                // requireContext throws once the fragment is detached, so a result that arrives
                // after the sheet closes is ignored.
                if (isAdded()) {
                    if (error.hasException()) {
                        ProgressHelper.showError(requireContext(), error.getErrorMessage());
                    } else {
                        ProgressHelper.showMessage(AppHelper.getLocalizedString(requireContext(), "tran_note_success"));
                        // The listener gets the text as it was when Save was pressed, even if it
                        // was edited while the request was running.
                        if (listener != null) listener.onNoteSaved(note);
                        // The AllowingStateLoss variant avoids an IllegalStateException if the
                        // host has already saved its state.
                        FenbeBexDialog.this.dismissAllowingStateLoss();
                    }
                }
            }
        }, false).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, inp);
    }

    private void updateCounter() {
        int len = noteEditText.getText() == null ? 0 : noteEditText.getText().length();
        // The 100 here is only shown to the user. Example: 42 characters gives "42/100", with its
        // digits passed through localizeNumbers.
        String s = len + "/100";
        counterText.setText(AppHelper.localizeNumbers(requireContext(), s));
    }

    /**
     * A null response or a null note leaves the field unchanged. Otherwise the cursor goes to the
     * end of the loaded text.
     */
    public static void showNote(FenbeBexDialog transNoteDialog, OutTranDetails out) {
        if (out != null && out.getNote() != null) {
            transNoteDialog.noteEditText.setText(out.getNote());
            transNoteDialog.noteEditText.setSelection(transNoteDialog.noteEditText.getText().length());
        }
    }
}
