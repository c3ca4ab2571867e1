package app.ui;

import android.view.View;

/**
 * Routes a click to the activity's onBackPressed, so it acts like the system back key.
 */
public class BackClickListener implements View.OnClickListener
{
    public final BaseActivity activity;

    public BackClickListener(final BaseActivity removeLastActivity)
    {
        this.activity = removeLastActivity;
    }

    @Override
    public void onClick( final View v )
    {
        activity.onBackPressed();
    }
}
