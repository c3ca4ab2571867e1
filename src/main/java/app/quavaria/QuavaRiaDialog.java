package app.quavaria;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import d.b.k.h_2;
import d.b.k.k_2;
import d.b.k.l_2;
import d.b.k.q;

import app.util.AppHelper;

import ir.lorvilor.www.meb_bank.R;

/**
 * Fingerprint prompt dialog; scanning starts in the constructor, before the dialog is shown.
 */
public class QuavaRiaDialog
{
	static
	{
		q.l(true);
	}



	public FingerprintListener listener;

	public int successDelayMs = 1000;



	public Activity activity;

	public k_2 builder;

	public l_2 dialog;

	public FingerprintHelper helper;

	public AppCompatImageView iconView;

	public TextView statusText;


	public QuavaRiaDialog(final Activity activity)
	{
		this.activity = activity;
		this.builder = new k_2(
			activity, R.style.QuavaRiaDialogStyle);

		final CancelClickListener cancelListener =
			new CancelClickListener(this);

		final DismissCancelListener dismissListener =
			new DismissCancelListener(this);

		final h_2 ph = this.builder.a;
		// Cancel button, wired to dismiss the dialog.
		ph.h = ph.a.getText(android.R.string.cancel);
		ph.i = cancelListener;

		this.builder.a.l = dismissListener;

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

		ph.q = content;
		ph.p = 0;
		ph.r = false;

		// The listener is attached right after scanning starts; its callbacks write to iconView
		// and statusText, bound above.
		this.helper = new FingerprintHelper(activity);
		this.helper.listener =
			new FingerprintDialogCallback(this, activity);
	}



	//region Internal Utilities

	public static void dismissSafely(final QuavaRiaDialog quavaRiaDialog)
	{
		// Dismisses only while the activity is alive and the dialog showing; an
		// IllegalArgumentException from a detached window is printed and ignored.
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
