/*
 * Builds a fingerprint prompt on an AlertDialog.Builder, with a cancel button, a dismiss listener
 * that cancels the scan, and an inflated view holding an icon and a status line. The constructor
 * also creates the FingerprintHelper, which starts scanning at once, and sets a
 * FingerprintDialogCallback as its listener so that scan outcomes update the icon and text.
 * dismissSafely does nothing while the dialog field is null or the dialog is not showing.
 */
package app.quavaria;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.appcompat.widget.AppCompatImageView;

import app.util.AppHelper;

import ir.lorvilor.www.meb_bank.R;

public class QuavaRiaDialog
{
	static
	{
		// Lets vector drawables load from resources on older platforms, for the icons placed in
		// iconView.
		AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
	}



	public FingerprintListener listener;

	public int successDelayMs = 1000;



	public Activity activity;

	public AlertDialog.Builder builder;

	public AlertDialog dialog;

	public FingerprintHelper helper;

	public AppCompatImageView iconView;

	public TextView statusText;


	public QuavaRiaDialog(final Activity activity)
	{
		this.activity = activity;
		this.builder = new AlertDialog.Builder(
			activity, R.style.QuavaRiaDialogStyle);

		final CancelClickListener cancelListener =
			new CancelClickListener(this);

		final DismissCancelListener dismissListener =
			new DismissCancelListener(this);

		this.builder.setNegativeButton(activity.getText(android.R.string.cancel), cancelListener);

		this.builder.setOnDismissListener(dismissListener);

		final View content =
			activity.getLayoutInflater().inflate(
				R.layout.quavaria_dialog_content, null);

		this.iconView =
			content.findViewById(R.id.quavaria_dialog_icon);
		this.iconView.setContentDescription(
			AppHelper.getLocalizedString(
				activity,
				"quavaria_dialog_icon_description"));

		this.statusText =
			content.findViewById(R.id.quavaria_dialog_status);

		this.builder.setView(content);

		this.helper = new FingerprintHelper(activity);
		this.helper.listener =
			new FingerprintDialogCallback(this, activity);
	}



	//region Internal Utilities

	public static void dismissSafely(final QuavaRiaDialog quavaRiaDialog)
	{
		// dismiss can throw IllegalArgumentException once the window is no longer attached; the
		// message is printed and the dialog is left alone.
		try
		{
			if (quavaRiaDialog.activity != null &&
				!quavaRiaDialog.activity.isFinishing() &&
				quavaRiaDialog.dialog != null &&
				quavaRiaDialog.dialog.isShowing())
			{
				quavaRiaDialog.dialog.dismiss();
			}
		}
		catch (final IllegalArgumentException e)
		{
			System.out.println(e.getMessage());
		}
	}

	//endregion
}
