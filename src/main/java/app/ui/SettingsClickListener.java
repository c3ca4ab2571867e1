/*
 * Click listener bound to one screen. A tap hands that screen and the SettingActivity_ class to
 * AppHelper.startActivity.
 */
package app.ui;

import android.view.View;

import app.util.AppHelper;

import ir.lorvilor.www.meb_bank.ui.SettingActivity_;

/**
 * Opens the settings screen.
 */
public class SettingsClickListener implements View.OnClickListener {
    public final ScrollScreen screen;

    public SettingsClickListener(ScrollScreen screen) {
        this.screen = screen;
    }

    @Override
    public void onClick(View v) {
        AppHelper.startActivity(screen, SettingActivity_.class);
    }
}
