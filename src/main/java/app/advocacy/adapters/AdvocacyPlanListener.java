/*
 * Method-free marker type for the plans adapter's listener, which taps cast to an activity.
 */
package app.advocacy.adapters;

public interface AdvocacyPlanListener {

}
