/*
 * Runs when the dialog is dismissed, whether by its button, after success or otherwise, and
 * cancels the fingerprint scan if a helper exists.
 */
package app.quavaria;

import android.content.DialogInterface;

public class DismissCancelListener implements DialogInterface.OnDismissListener
{
	public final QuavaRiaDialog dialog;



	public DismissCancelListener(final QuavaRiaDialog dialog)
	{
		this.dialog = dialog;
	}



	@Override
	public void onDismiss(final DialogInterface dialogInterface)
	{
		final FingerprintHelper helper = this.dialog.helper;
		if (helper != null)
		{
			helper.cancel();
		}
	}
}
