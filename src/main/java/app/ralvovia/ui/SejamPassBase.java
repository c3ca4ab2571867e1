/*
 * Password page that sends the account and password through the isSejam server call. submitPass
 * checks that the field is not empty, stores the password in English digits on the host activity,
 * shows progress and makes the call in the background. onSejamResult hides the progress and then
 * does one of three things: it reports an exception, moves the host to page 3, or shows an error
 * whose dismissal finishes the host. fillSavedPassword copies a stored value into the field when
 * the session allows saving the transaction code.
 */
package app.ralvovia.ui;

import android.os.AsyncTask;
import android.widget.LinearLayout;

import app.support.ViewUtils;
import app.util.AppHelper;

import app.common.AlertTemplate;
import app.common.ErrorInfo;
import app.common.ProgressHelper;
import app.common.net.ServerCallTask;
import app.transfer.ui.BaseFragment;

import ir.lorvilor.www.meb_bank.components.MAppCompatEditText;
import ir.lorvilor.www.meb_bank.database.mci;
import ir.lorvilor.www.meb_bank.model.input.InpIsSejam;
import ir.lorvilor.www.meb_bank.model.output.OutIsSejam;
import ir.lorvilor.www.meb_bank.networking.ICallBack;

import java.util.List;

public class SejamPassBase extends BaseFragment
{
	public static void fillSavedPassword(final SejamPassBase fragment)
	{
		if (fragment.getMainActivity() == null)
		{
			return;
		}

		if (!fragment.getMainActivity().sessionChecker.getSaveTranCode().exists() ||
			!fragment.getMainActivity().sessionChecker.getSaveTranCode().get())
		{
			return;
		}

		// findAll is queried with the session token and an empty string, and only the first row is
		// used.
		final List<mci> infoList = fragment.getMainActivity()
				 .database.accountInfoDao()
				 .findAll(AppHelper.sessionToken, "");
		if (infoList != null)
		{
			ViewUtils.fillText(
				infoList.get(0), fragment.passwordField);
		}
	}



	public MAppCompatEditText passwordField;

	public LinearLayout fingerprintBox;

	public RalvoviaEditActivity host;



	//region Main Logic

	public void onSejamResult(final OutIsSejam result, final ErrorInfo errorInfo)
	{
		ProgressHelper.hide();

		// On an exception the progress is reset as well as hidden, and the page stays open.
		if (errorInfo.hasException())
		{
			ProgressHelper.reset();

			AlertTemplate.handleException(this.getContext(), errorInfo.exception);

			return;
		}

		if (result.getResult())
		{
			this.host.goToPage(3);
		}
		else
		{
			AlertTemplate.showConnectionError(
				this.getContext(), this::finishOnDismiss,
				AppHelper.getLocalizedString(
					this.getContext(),
					"edit_sejam_error_occured"
				)
			);
		}
	}

	public void finishOnDismiss(final String message, final ErrorInfo errorInfo)
	{
		this.host.finish();
	}

	public void submitPass()
	{
		boolean isValid = true;

		if (ViewUtils.isEmpty(this.passwordField))
		{
			AlertTemplate.showConnectionError(
				this.getContext(), null,
				AppHelper.getLocalizedString(
					this.getContext(), "enter_transaction_pass"));

			isValid = false;
		}

		if (isValid)
		{
			// Kept on the host so the fragment can put the text back when its view is rebuilt.
			this.host.pendingValue = AppHelper.toEnglishDigits(
				this.requireContext(), this.passwordField.getText().toString());

			if (this.getActivity() != null)
			{
				ProgressHelper.show(this.getContext());
			}

			final androidx.fragment.app.FragmentActivity activity = this.getActivity();

			final String crgAccount = this.host.crgAccountNo;
			final String pass = this.host.pendingValue;

			final ICallBack<OutIsSejam> cb = this::onSejamResult;

			final InpIsSejam ip = new InpIsSejam();
			ip.setAccount(AppHelper.toEnglishDigits(activity, crgAccount));
			ip.setPass(pass);

			AsyncTask<InpIsSejam, Void, OutIsSejam> executor =
				new ServerCallTask<>(
					activity, OutIsSejam.class, InpIsSejam.class, "isSejam", cb, true);

			// Uses the shared thread pool so this call does not queue behind other AsyncTasks on
			// the serial executor.
			executor.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, ip);
		}
	}

	//endregion
}
