/*
 * Lets the user type a transaction description and returns it to the calling activity as a
 * RESULT_OK intent extra when the keyboard's Done action is pressed. getDescriptionExtra reads
 * that extra back from the result intent, and both use the same key string.
 */
package ir.lorvilor.www.meb_bank.ui;

import android.app.Activity;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import ir.lorvilor.www.fontcontrol.SpEditText;
import ir.lorvilor.www.fontcontrol.TextLocalizer;

public class TranDescActivity extends BaseActivity {

    SpEditText descriptionInput;

    @Override
    public void onResume() {
        super.onResume();

        setTitleText(TextLocalizer.getText(this, "tran_description_page_title"));

        descriptionInput.setHint(TextLocalizer.getText(this, "tran_description_page_title"));

        descriptionInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_DONE){
                    submitDescription();
                    // Returning true consumes Done so the keyboard does not act on it too; other
                    // actions return false and are handled normally.
                    return true;
                }
                return false;
            }
        });
    }

    void submitDescription(){

        Intent returnIntent = new Intent();

        returnIntent.putExtra("ir.lorvilor.www.meb_bank.ui.TRAN_DESCRIPTION", descriptionInput.getText().toString());

        setResult(Activity.RESULT_OK, returnIntent);

        finish();
    }

    /**
     * Reads the key submitDescription writes; returns null when the extra is absent, for example
     * if the activity was closed without pressing Done.
     */
    public static String getDescriptionExtra(Intent data){
        return data.getStringExtra("ir.lorvilor.www.meb_bank.ui.TRAN_DESCRIPTION");
    }
}
