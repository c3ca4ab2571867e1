/*
 * Base for the PolPay menu screen; its only behaviour is setting activity_pol_pay_menu as the
 * content view in onCreate.
 */
package app.ui.contact;

import android.os.Bundle;

import androidx.annotation.Nullable;

import app.ui.BaseActivity;

import ir.lorvilor.www.meb_bank.R;

public abstract class PolPayMenuBaseActivity extends BaseActivity {
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pol_pay_menu);
    }
}
