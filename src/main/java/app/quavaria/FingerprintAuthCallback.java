package app.quavaria;

import androidx.core.hardware.fingerprint.FingerprintManagerCompat;

/**
 * Holds the helper for the platform authentication callback built around it, and passes each
 * outcome to the helper's listener; after maxAttempts failures the scan is cancelled.
 */
public class FingerprintAuthCallback extends FingerprintManagerCompat.AuthenticationCallback
{
	public final FingerprintHelper helper;



	public FingerprintAuthCallback(final FingerprintHelper helper)
	{
		this.helper = helper;
	}

	@Override
	public void onAuthenticationSucceeded(final FingerprintManagerCompat.AuthenticationResult result)
	{
		if (helper.listener != null)
		{
			helper.listener.onSuccess();
		}
	}

	@Override
	public void onAuthenticationFailed()
	{
		helper.failCount++;
		if (helper.listener != null)
		{
			helper.listener.onFailure();
		}
		if (helper.failCount >= helper.maxAttempts)
		{
			helper.cancel();
			if (helper.listener != null)
			{
				helper.listener.onCancel();
			}
		}
	}
}
