/*
 * Routes a click on a view to the held screen's onBackPressed, so the view acts like the system
 * back key.
 */
package app.ui;

import android.view.View;

public class BackClickListener implements View.OnClickListener
{
    public final ScrollScreen activity;

    public BackClickListener(final ScrollScreen removeLastActivity)
    {
        this.activity = removeLastActivity;
    }

    @Override
    public void onClick( final View v )
    {
        activity.onBackPressed();
    }
}
