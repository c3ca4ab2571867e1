package app.quavaria;

/**
 * Holds the helper for the platform authentication callback built around it.
 */
public class FingerprintAuthCallback
{
	public final FingerprintHelper helper;



	public FingerprintAuthCallback(final FingerprintHelper helper)
	{
		this.helper = helper;
	}
}
