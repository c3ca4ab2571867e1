/*
 * Lets the user view and edit the note attached to one transaction, identified by tranId and
 * tranType. Each resume hides the note field and icon and fetches the transaction's details.
 * showNote reveals them with the stored note once that reply succeeds. saveNote sends the edited
 * text back and closes the screen on success, and an error on either request shows a dialog and
 * keeps the screen open.
 */
package ir.lorvilor.www.meb_bank.ui;

import android.view.View;
import android.widget.ImageView;

import ir.lorvilor.www.fontcontrol.SpEditText;
import ir.lorvilor.www.fontcontrol.TextLocalizer;
import ir.lorvilor.www.meb_bank.model.output.OutTranDetails;
import ir.lorvilor.www.meb_bank.model.output.OutUpdateTranDetails;
import ir.lorvilor.www.meb_bank.networking.BankApi;
import ir.lorvilor.www.meb_bank.networking.ICallBack;
import ir.lorvilor.www.meb_bank.util.Alerts;
import ir.lorvilor.www.meb_bank.util.ErrorBox;

public class FenbeBexActivity extends BaseActivity {


    SpEditText noteInput;

    ImageView noteIcon;

    String tranId;
    String tranType;



    @Override
    public void onResume(){
        super.onResume();
        setTitleText(TextLocalizer.localize(this,"tran_note_activity_title"));

        noteInput.setHint(TextLocalizer.localize(this,"tran_note_hint"));

        // Hidden until loadNote succeeds, so the field cannot be edited before the stored note is
        // in it; after a failed load both stay hidden.
        noteInput.setVisibility(View.GONE);
        noteIcon.setVisibility(View.GONE);
        // Runs on every resume, so text typed earlier is replaced by the server's note once the
        // reply arrives.
        loadNote();
    }

    void saveNote(){
        // Sends the whole current text of the field as the new note.
        BankApi.updateNote(this, tranId, tranType, noteInput.getText().toString(), new ICallBack() {
            @Override
            public void response(Object result, ErrorBox errorBox) {
                handleUpdate((OutUpdateTranDetails)result, errorBox);
            }

            public void handleUpdate(OutUpdateTranDetails updateResult, ErrorBox errorBox){
                if(!errorBox.hasException()){
                    Alerts.showToast(TextLocalizer.localize(FenbeBexActivity.this, "tran_note_success"));
                    // Closes the screen only after the server has accepted the note.
                    finish();
                } else{
                    Alerts.showError(FenbeBexActivity.this, errorBox.getMsg());
                }
            }
        });

    }

    private void loadNote(){
        BankApi.getTranDetails(this, tranId, tranType, new ICallBack() {
            @Override
            public void response(Object result, ErrorBox errorBox) {
                handleDetails((OutTranDetails) result, errorBox);
            }

            public void handleDetails(OutTranDetails detailsResult, ErrorBox errorBox){
                if(!errorBox.hasException()){
                    showNote(detailsResult);
                } else{
                    Alerts.showError(FenbeBexActivity.this, errorBox.getMsg());
                }
            }
        });
    }

    private void showNote(OutTranDetails detailsResult){
        noteInput.setVisibility(View.VISIBLE);
        noteIcon.setVisibility(View.VISIBLE);
        noteInput.setText(detailsResult.getNote());
    }

}
