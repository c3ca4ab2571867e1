/*
 * Delayed task posted after a recognized fingerprint: it tells the dialog's listener of success,
 * then dismisses the dialog.
 */
package app.quavaria;

public class DismissSuccessRunnable implements Runnable
{
	public final FingerprintDialogCallback dialogCallback;



	public DismissSuccessRunnable(final FingerprintDialogCallback dialogCallback)
	{
		this.dialogCallback = dialogCallback;
	}



	@Override
	public void run()
	{
		this.dialogCallback.dialog.listener.onSuccess();

		QuavaRiaDialog.dismissSafely(this.dialogCallback.dialog);
	}
}
