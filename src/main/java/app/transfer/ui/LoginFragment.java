/*
 * Collects a username and password, stores them on AuthenticationActivity_, and moves on to a
 * CaptchaFragment. onCreateView picks the layout from AppHelper.getDirection().
 */
package app.transfer.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentManager;

import androidx.fragment.app.FragmentTransaction;

import app.util.AppHelper;
import app.common.AlertTemplate;

import model.bean.StringPair;

import ir.lorvilor.www.fontcontrol.SpButton;
import ir.lorvilor.www.fontcontrol.SpEditText;
import ir.lorvilor.www.meb_bank.R;
import ir.lorvilor.www.meb_bank.ui.AuthenticationActivity_;

public class LoginFragment extends BaseFragment {
    public SpEditText passwordField;
    public SpButton submitButton;
    public SpEditText usernameField;

    /**
     * Both fields must be non-empty; otherwise the please-fill dialog appears and nothing else
     * happens. The host must be an AuthenticationActivity_, since it is cast without a check.
     */
    public final void submitLogin() {
        boolean valid = true;
        if (this.passwordField.getText().toString().length() == 0 || this.usernameField.getText().toString().length() == 0) {
            AlertTemplate.showPleaseFillDialog(getContext());
            valid = false;
        }
        if (valid) {
            StringPair stringPair = new StringPair();
            stringPair.second = this.passwordField.getText().toString();
            stringPair.first = this.usernameField.getText().toString();
            ((AuthenticationActivity_) getActivity()).credentials = stringPair;
            FragmentManager manager = ((AuthenticationActivity_) getActivity()).getSupportFragmentManager();
            FragmentTransaction transaction = manager.beginTransaction();
            transaction.replace(R.id.fragmentHolder, new CaptchaFragment(), null);
            // commitAllowingStateLoss lets the replacement go through even after the activity has
            // saved its state, though the change may then be lost on a restore.
            transaction.commitAllowingStateLoss();
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        // Only the exact value "rtl" selects the right-to-left layout; any other direction uses
        // the _ltr variant.
        if (AppHelper.getDirection().equals("rtl")) {
            this.rootView = layoutInflater.inflate(R.layout.fragment_internet_bank_login, viewGroup, false);
        } else {
            this.rootView = layoutInflater.inflate(R.layout.fragment_internet_bank_login_ltr, viewGroup, false);
        }
        return this.rootView;
    }

    @Override
    public void onStart() {
        super.onStart();
    }
}
