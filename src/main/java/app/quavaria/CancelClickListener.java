/*
 * Negative-button handler for a QuavaRiaDialog: a click dismisses the dialog through
 * dismissSafely, which skips it when not showing.
 */
package app.quavaria;

import android.content.DialogInterface;

public class CancelClickListener implements DialogInterface.OnClickListener
{
	public final QuavaRiaDialog dialog;



	public CancelClickListener(final QuavaRiaDialog dialog)
	{
		this.dialog = dialog;
	}



	@Override
	public void onClick(
		final DialogInterface dialogInterface, final int i)
	{
		QuavaRiaDialog.dismissSafely(this.dialog);
	}
}
