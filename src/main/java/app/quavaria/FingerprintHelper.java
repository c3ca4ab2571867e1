/*
 * Starts a fingerprint scan as soon as it is built and lets callers cancel it. The constructor
 * makes a FingerprintAuthCallback that points back to this object and keeps the CancellationSignal
 * for cancel(); the scan has no crypto object. The callback counts failures in failCount against
 * maxAttempts and reads listener at each event, so listener may be assigned after construction.
 * isAvailable reports whether there is hardware, a secure keyguard and at least one enrolled
 * fingerprint.
 */
package app.quavaria;

import android.app.KeyguardManager;
import android.content.Context;
import android.os.Build;

import androidx.core.hardware.fingerprint.FingerprintManagerCompat;
import androidx.core.os.CancellationSignal;

public class FingerprintHelper
{
	public FingerprintListener listener;
	public int failCount = 0;
	public int maxAttempts = 3;

	public FingerprintAuthCallback authCallback;
	public CancellationSignal cancelSignal;
	public FingerprintManagerCompat fingerprintManager;



	//region Public

	public FingerprintHelper(final Context context)
	{
		this.failCount = 0;
		this.authCallback = new FingerprintAuthCallback(this);

		this.fingerprintManager = FingerprintManagerCompat.from(context);

		final CancellationSignal signal = new CancellationSignal();
		this.cancelSignal = signal;

		if (Build.VERSION.SDK_INT >= 23)
		{
			// Only on API 23 and up; below that no scan starts, and cancel() only cancels an
			// unused signal.
			this.fingerprintManager.authenticate(null, 0, signal, this.authCallback, null);
		}
	}

	public static boolean isAvailable(final Context context)
	{
		final boolean hasHardware = Build.VERSION.SDK_INT >= 23 &&
			FingerprintManagerCompat.from(context).isHardwareDetected();

		if (!hasHardware)
		{
			return false;
		}

		final KeyguardManager keyguardManager =
			(KeyguardManager) context.getSystemService(
				Context.KEYGUARD_SERVICE);

		// Without a keyguard service the device counts as secure
		final boolean isSecure = keyguardManager != null
			? keyguardManager.isKeyguardSecure()
			: true;

		final boolean hasEnrolled = Build.VERSION.SDK_INT >= 23 &&
			FingerprintManagerCompat.from(context).hasEnrolledFingerprints();

		return hasHardware && isSecure && hasEnrolled;
	}

	public void cancel()
	{
		if (this.cancelSignal != null)
		{
			this.cancelSignal.cancel();
		}
	}

	//endregion
}
