/*
 * Base class for screens that verify a code; subclasses bind pinInput and submitButton. The code
 * can be typed, filled from a QR scan returned under request 100, or received by SMS once the
 * retriever has started and SmsReceiverAdapter is registered. submitCode rejects an empty code.
 * Otherwise it stores the code on the AuthenticationActivity_ host and replaces fragmentHolder
 * with MobilePasswordFragment.
 */
package app.transfer.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.FragmentManager;

import com.chaos.view.PinView;

import androidx.fragment.app.FragmentTransaction;

import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskExecutors;
import app.util.AppHelper;

import app.common.AlertTemplate;

import ir.lorvilor.www.fontcontrol.SpButton;
import ir.lorvilor.www.meb_bank.R;
import ir.lorvilor.www.meb_bank.ui.AuthenticationActivity_;
import ir.lorvilor.www.meb_bank.ui.ScannerActivity;
import ir.lorvilor.www.meb_bank.util.SMSBroadcastReceiver;

public class SmsVerifyFragment extends BaseScreenFragment {

    public PinView pinInput;

    public SpButton submitButton;


    /**
     * The "result" extra is used first, and "SCAN_RESULT" is read only when that is missing or
     * empty. Any exception, for example from a null data intent, shows an "invalid QR" toast.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {


        if (requestCode == 100) {
            if (resultCode == Activity.RESULT_OK) {
                try {
                    String res = data.getStringExtra("result");
                    if (res == null || res.equals("")) {
                        res = data.getStringExtra("SCAN_RESULT");

                    }

                    String qrContent = res;
                    pinInput.setText(qrContent);

                } catch (Exception ex) {
                    Toast.makeText(getContext(), "invalid QR", Toast.LENGTH_SHORT).show();
                }
            } else if (resultCode == 1) {
                // This scan is started again under request 100, so its result is handled here too.
                startActivityForResult(new Intent(getContext(), ScannerActivity.class), 100);
            }
        }
    }


    /**
     * SMSBroadcastReceiver.listener is a static field, so each call replaces the listener
     * registered before it. A later failure of the task is only printed.
     */
    public void onSmsRetrieverStarted(Task<Void> task, Void unused) {
        SMSBroadcastReceiver.listener = new SmsReceiverAdapter(this);
        OnFailureListener failureListener = Throwable::printStackTrace;
        Task<Void> taskImpl = task;
        taskImpl.addOnFailureListener(TaskExecutors.MAIN_THREAD, failureListener);
    }

    /**
     * Only the Done action is consumed. Any other action returns false, so the default handling
     * still runs.
     */
    public boolean onEditorAction(final TextView v, int actionId, KeyEvent event) {
        boolean handled = false;
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(pinInput.getWindowToken(), 0);

            submitCode();
            handled = true;
        }
        return handled;
    }


    /**
     * Returns without doing anything after onDestroyView has cleared pinInput. An empty code shows
     * the "wrong" dialog, whose callback clears the input. Otherwise the host must be an
     * AuthenticationActivity_. The commit allows state loss, so it can run after the activity has
     * saved its state.
     */
    public void submitCode() {
        if (pinInput == null) return;

        if (pinInput.getText().toString().equals("")) {


              AlertTemplate.showConnectionError(getContext(), (result,error)  -> pinInput.setText(""), AppHelper.getLocalizedString(getContext(), "wrong"));


        } else {
            AuthenticationActivity_ host = (AuthenticationActivity_) getHostActivity();
            host.activationCode = pinInput.getText().toString();
            FragmentManager manager = host.getSupportFragmentManager();
            FragmentTransaction transaction = manager.beginTransaction();
            transaction.replace(R.id.fragmentHolder, new MobilePasswordFragment(), null);
            transaction.commitAllowingStateLoss();
        }
    }





}
