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

import n.a.a.f.a;
import n.a.a.f.b;
import n.a.a.f.c_2;

import app.prefs.Prefs;

public final class CaptchaFragment extends RegisterFragment implements a, b {
    public View contentView;

    public final c_2 binder = new c_2();

    public CaptchaFragment() {
        new HashMap<>();
    }

    @Override
    public void I(a fd) {
        this.captchaImage = (ImageView) fd.z(R.id.captcha);
        this.captchaInput = (CodeInput) fd.z(R.id.captchaInp);
        this.submitButton = (SpButton) fd.z(R.id.submit);
        View view = fd.z(R.id.reload);
        if (view != null) {
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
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
    public void X(Bundle bundle) {
        // swaps in this fragment's notifier while the base class is created, then restores the previous one
        c_2 previous = c_2.b;
        c_2.b = this.binder;
        this.helper = new Prefs(this.i());
        c_2.b(this);
        this.appContext = MEBMOBILE_.instance;
        super.X(bundle);
        c_2.b = previous;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.contentView = null;
        if (this.contentView == null) {
            this.contentView = inflater.inflate(R.layout.fragment_captcha_frg, container, false);
        }
        return this.contentView;
    }

    @Override
    public void c0() {
        F = true;
        this.contentView = null;
        this.captchaImage = null;
        this.captchaInput = null;
        this.submitButton = null;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        this.binder.a(this);
    }

    @Override
    public <T extends View> T z(int id) {
        return this.contentView == null ? null : this.contentView.findViewById(id);
    }

}
