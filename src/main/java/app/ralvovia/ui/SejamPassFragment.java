/*
 * Concrete password page built on the AndroidAnnotations view pattern. onCreate installs this
 * fragment's notifier and registers the fragment as a view listener, and onCreateView inflates the
 * layout. onViewCreated then fires onViewChanged, which finds the views through
 * internalFindViewById, wires the next button to submitPass, restores any pending password from
 * the host and sets up fingerprint entry. View references are dropped in onDestroyView, so
 * onViewChanged runs again for each new view.
 */
package app.ralvovia.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.util.AppHelper;

import app.common.FingerprintAuthHelper;
import app.prefs.Prefs;

import ir.lorvilor.www.meb_bank.R;

import java.util.HashMap;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class SejamPassFragment extends SejamPassBase
	implements HasViews, OnViewChangedListener
{
	//region Initialization

	public final OnViewChangedNotifier injector;

	public SejamPassFragment()
	{
		this.injector = new OnViewChangedNotifier();
		new HashMap<>();
	}

	public View rootView79;



	@Override
	public void onViewChanged(final HasViews finder)
	{
		this.passwordField =
			finder.internalFindViewById(R.id.second_code);

		this.fingerprintBox =
			finder.internalFindViewById(R.id.fingerprint_box);

		//View Click Events

		final View clk0 =
			finder.internalFindViewById(R.id.next);
		if (clk0 != null)
		{
			clk0.setOnClickListener(new View.OnClickListener()
			{
				@Override
				public void onClick(final View v)
				{
					SejamPassFragment.this.submitPass();
				}
			});
		}

		//Non-View Fields

		this.host = (RalvoviaEditActivity) this.getActivity();

		// The host must be a RalvoviaEditActivity, or the cast above throws. Null or empty pending
		// value leaves the field empty and focusable.
		final String val = this.host.pendingValue;
		if (val == null || val.equals(""))
		{
			this.passwordField.setFocusable(true);
		}
		else
		{
			this.passwordField.setText(val);
		}

		this.passwordField.setOnEditorActionListener(
			new OtpEditorActionListener(this));

		// The fingerprint box is hidden when there is no main activity, when saving the
		// transaction code is unset or off, or when findAll returns null. These are the same
		// checks as in fillSavedPassword, so the box is shown only when that method would reach
		// its lookup.
		if (
			this.getMainActivity() == null ||

			(!this.getMainActivity()
				.sessionChecker
				.getSaveTranCode()
				.exists() ||

				!this.getMainActivity()
					.sessionChecker
					.getSaveTranCode()
					.get()) ||

				this.getMainActivity()
					.database
					.accountInfoDao()
					.findAll(AppHelper.sessionToken, "") == null)
		{
			fingerprintBox.setVisibility(View.GONE);
		}
		else
		{
			// Its flag comes from Prefs, while the check above used the main activity's session
			// checker.
			FingerprintAuthHelper authHelper = new FingerprintAuthHelper(
				this.getActivity(),
				this.prefs.getSaveTranCode().getOr(false),
				AppHelper.getLocalizedString(
					this.getContext(), "quavaria_dialog_login_title"),
				fingerprintBox,
				new SejamCallback(this)
			);

			authHelper.updateVisibility();
		}
	}



	@Override
	public void onCreate(final Bundle savedInstanceState)
	{
		// Route view-change notifications to this fragment's notifier while it is created
		final OnViewChangedNotifier prevInjector = OnViewChangedNotifier.replaceNotifier(null);
		OnViewChangedNotifier.replaceNotifier(this.injector);

		this.prefs = new Prefs(this.getActivity());
		OnViewChangedNotifier.registerOnViewChangedListener(this);

		super.onCreate(savedInstanceState);

		// Puts back whichever notifier was active before, so later fragments are not affected.
		OnViewChangedNotifier.replaceNotifier(prevInjector);
	}

	@Override
	public View onCreateView(
		final LayoutInflater inflater,
		final ViewGroup container,
		final Bundle savedInstanceState)
	{
		// Cleared first, so each call inflates a fresh view.
		this.rootView79 = null;

		if (this.rootView79 == null)
		{
			this.rootView79 = inflater.inflate(
				R.layout.fragment_edit_ralvovia_tran_pass_3_frg,
				container,
				false
			);
		}

		return this.rootView79;
	}

	@Override
	public void onDestroyView()
	{
		super.onDestroyView();

		this.rootView79 = null;
		this.passwordField = null;
		this.fingerprintBox = null;
	}

	@Override
	public void onViewCreated(
		final View view,
		final Bundle savedInstanceState)
	{
		this.injector.notifyViewChanged(this);
	}



	@Override
	public <T extends View> T internalFindViewById(final int id)
	{
		// Returns null before the view exists or after onDestroyView, so onViewChanged gets null
		// views at those times.
		if (this.rootView79 == null)
		{
			return null;
		}

		return this.rootView79.findViewById(id);
	}

	//endregion
}
