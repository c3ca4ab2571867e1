/*
 * Captcha entry screen built on RegisterFragment. onCreate registers the fragment with its own
 * notifier, onCreateView inflates the captcha layout, and onViewCreated fires that notifier so
 * onViewChanged binds the image, the code input and the submit button. Reload fetches a new
 * captcha and clears the typed code, and submit goes through onRegisterClicked. onDestroyView
 * drops every view reference so none outlive the layout.
 */
package app.transfer.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.github.glomadrian.codeinputlib.CodeInput;

import ir.lorvilor.www.fontcontrol.SpButton;
import ir.lorvilor.www.meb_bank.MEBMOBILE_;
import ir.lorvilor.www.meb_bank.R;

import java.util.HashMap;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

import app.prefs.Prefs;

public final class CaptchaFragment extends RegisterFragment implements HasViews, OnViewChangedListener {
    public View contentView;

    public final OnViewChangedNotifier binder = new OnViewChangedNotifier();

    public CaptchaFragment() {
        new HashMap<>();
    }

    @Override
    public void onViewChanged(HasViews fd) {
        // Any id missing from the layout yields null, because internalFindViewById searches only
        // contentView; the listeners below are skipped for such views.
        this.captchaImage = (ImageView) fd.internalFindViewById(R.id.captcha);
        this.captchaInput = (CodeInput) fd.internalFindViewById(R.id.captchaInp);
        this.submitButton = (SpButton) fd.internalFindViewById(R.id.submit);
        View view = fd.internalFindViewById(R.id.reload);
        if (view != null) {
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Clearing the input right after reloading keeps a code typed for the old
                    // image from staying against the new one.
                    CaptchaFragment.this.loadCaptcha();
                    CaptchaFragment.this.captchaInput.setText("");
                }
            });
        }

        if (this.submitButton != null) {
            this.submitButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onRegisterClicked();
                }
            });
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        // swaps in this fragment's notifier while the base class is created, then restores the previous one
        OnViewChangedNotifier previous = OnViewChangedNotifier.replaceNotifier(this.binder);
        this.helper = new Prefs(this.getActivity());
        // Registration goes to whichever notifier is current, which at this point is binder, so
        // binder.notifyViewChanged in onViewCreated is what reaches onViewChanged.
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // Set before super.onCreate, so the value is already in place while the base class
        // initialises.
        this.appContext = MEBMOBILE_.instance;
        super.onCreate(bundle);
        OnViewChangedNotifier.replaceNotifier(previous);
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // contentView is cleared first, so every call inflates a fresh layout rather than reusing
        // an old one.
        this.contentView = null;
        if (this.contentView == null) {
            this.contentView = inflater.inflate(R.layout.fragment_captcha_frg, container, false);
        }
        return this.contentView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        this.contentView = null;
        this.captchaImage = null;
        this.captchaInput = null;
        this.submitButton = null;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        this.binder.notifyViewChanged(this);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return this.contentView == null ? null : this.contentView.findViewById(id);
    }

}
