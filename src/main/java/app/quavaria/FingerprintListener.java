/*
 * The three outcomes of a fingerprint scan: recognized, not recognized, or stopped.
 */
package app.quavaria;

public interface FingerprintListener
{
	void onSuccess();

	void onFailure();

	void onCancel();
}
