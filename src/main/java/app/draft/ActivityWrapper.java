/*
 * Wraps one fixed DraftListActivity reference so it can be passed around.
 */
package app.draft;

public class ActivityWrapper
{
    public final DraftListActivity activity;

    public ActivityWrapper(DraftListActivity activity)
    {
        this.activity = activity;
    }
}
