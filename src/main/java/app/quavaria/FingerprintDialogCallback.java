/*
 * Passes fingerprint outcomes to the dialog's views and to the dialog's own listener. On success
 * it shows the success icon and text, then posts a DismissSuccessRunnable that reports success and
 * closes the dialog after successDelayMs. On failure it updates the icon and text and reports at
 * once, leaving the dialog open for another try. On cancel it reports and dismisses.
 */
package app.quavaria;

import android.content.Context;
import android.os.Handler;

import androidx.core.content.res.ResourcesCompat;

import app.util.AppHelper;

import ir.lorvilor.www.meb_bank.R;

public class FingerprintDialogCallback implements FingerprintListener
{
	public final QuavaRiaDialog dialog;

	public final Context context;



	public FingerprintDialogCallback(final QuavaRiaDialog dialog, final Context context)
	{
		this.dialog = dialog;
		this.context = context;
	}



	@Override
	public void onSuccess()
	{
		dialog.iconView.setImageDrawable(
			ResourcesCompat.getDrawable(
				this.context.getResources(),
				R.drawable.ic_result_success, null));

		dialog.statusText.setText(AppHelper.getLocalizedString(
			this.context,
			"quavaria_dialog_success"));

		dialog.statusText.setTextColor(
			this.context.getResources().getColor(
				R.color.quavaria_dialog_color_accent));

		// Handler() binds to the calling thread's Looper, so onSuccess must run on a thread that
		// has one, such as the main thread.
		final Handler h = new Handler();

		h.postDelayed(
			new DismissSuccessRunnable(this),
			dialog.successDelayMs
		);
	}

	@Override
	public void onFailure()
	{
		dialog.iconView.setImageDrawable(
			ResourcesCompat.getDrawable(
				this.context.getResources(),
				R.drawable.ic_fingerprint_error, null));

		dialog.statusText.setText(
			AppHelper.getLocalizedString(
				this.context,
				"quavaria_dialog_not_recognized"));

		dialog.statusText.setTextColor(
			this.context.getResources().getColor(
				R.color.quavaria_dialog_color_error));

		this.dialog.listener.onFailure();
	}

	@Override
	public void onCancel()
	{
		this.dialog.listener.onCancel();

		QuavaRiaDialog.dismissSafely(this.dialog);
	}
}
