package app.quavaria;

import android.app.KeyguardManager;
import android.content.Context;
import android.hardware.fingerprint.FingerprintManager;
import android.os.Build;
import android.os.CancellationSignal;

/**
 * Authentication starts in the constructor and runs until cancel; nothing starts below API 23.
 */
public class FingerprintHelper
{
	public FingerprintListener listener;
	public int failCount = 0;
	public int maxAttempts = 3;

	public FingerprintAuthCallback authCallback;
	public d.h.j.b cancelSignal;
	public d.h.h.a.b fingerprintManager;



	//region Public

	public FingerprintHelper(final Context context)
	{
		this.failCount = 0;
		this.authCallback = new FingerprintAuthCallback(this);

		this.fingerprintManager = new d.h.h.a.b(context);

		final d.h.j.b signal = new d.h.j.b();
		this.cancelSignal = signal;

		// Below API 23, or without a platform manager, no callback ever fires.
		if (Build.VERSION.SDK_INT >= 23)
		{
			final FingerprintManager manager =
				d.h.h.a.b.a(this.fingerprintManager.a);
			if (manager != null)
			{
				final Object platformSignal;

				// Create the platform signal once, honouring an earlier cancel
				synchronized (signal)
				{
					if (signal.c == null)
					{
						final CancellationSignal created = new CancellationSignal();
						signal.c = created;
						if (signal.a)
						{
							created.cancel();
						}
					}
					platformSignal = signal.c;
				}

				// No crypto object is bound, so success only confirms a recognised enrolled
				// finger.
				manager.authenticate(
					null, (CancellationSignal) platformSignal, 0,
					new d.h.h.a.a(this.authCallback), null);
			}
		}
	}

	/**
	 * True only with detected hardware, a secure keyguard and at least one enrolled fingerprint;
	 * always false below API 23.
	 */
	public static boolean isAvailable(final Context context)
	{
		FingerprintManager manager;

		final boolean hasHardware = Build.VERSION.SDK_INT >= 23 &&
			(manager = d.h.h.a.b.a(context)) != null &&
			manager.isHardwareDetected();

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

		FingerprintManager enrolledManager;

		final boolean hasEnrolled = Build.VERSION.SDK_INT >= 23 &&
			(enrolledManager = d.h.h.a.b.a(context)) != null &&
			enrolledManager.hasEnrolledFingerprints();

		return hasHardware && isSecure && hasEnrolled;
	}

	public void cancel()
	{
		if (this.cancelSignal != null)
		{
			this.cancelSignal.a();
		}
	}

	//endregion
}
