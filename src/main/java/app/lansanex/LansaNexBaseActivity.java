/*
 * Abstract base activity that sets the cheque inquiry layout on creation, then sets the localized
 * title and toolbar on each resume, only printing any failure.
 */
package app.lansanex;

import android.os.Bundle;

import app.ui.BaseActivity;
import app.util.AppHelper;

import ir.lorvilor.www.meb_bank.R;

public abstract class LansaNexBaseActivity extends BaseActivity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_cheque_inquiry);
	}

	@Override
	public void onResume() {
		super.onResume();
		try {
			titleText = AppHelper.getLocalizedString(this, "info_digital_chq_check_book_tracking");
			setupToolbar();
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}
}
