/*
 * Method-free marker type for the accounts adapter's listener, which taps cast to an activity.
 */
package app.advocacy.adapters;

public interface AdvocacyListener {

}
