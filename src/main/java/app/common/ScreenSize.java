package app.common;

import android.app.Activity;
import android.util.DisplayMetrics;
import android.util.TypedValue;

/**
 * Screen size helper; a shared instance is obtained through the static
 * getInstance method.
 */
public class ScreenSize
{

    /**
     * The first activity given fixes the sizes for every later caller; later activities are
     * ignored.
     */
    public static ScreenSize instance;
    public Activity activity;

    public int screenHeight, screenWidth;


    /**
     * @param activity Activity Reference
     */
    public ScreenSize(Activity activity)
    {
        this.activity = activity;
        DisplayMetrics dm = new DisplayMetrics();
        this.activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
        screenWidth = dm.widthPixels;
        screenHeight = dm.heightPixels;

        TypedValue tv = new TypedValue();
        int actionBarHeight = 0;
        // If the theme has no action bar size, nothing is subtracted from the height.
        if (this.activity.getTheme().resolveAttribute(android.R.attr.actionBarSize, tv, true))
        {
            actionBarHeight = TypedValue.complexToDimensionPixelSize(tv.data, activity.getResources().getDisplayMetrics());
        }

        screenHeight -= actionBarHeight;

    }

    /**
     * @param activity Activity Reference
     * @return ScreenSize Instance
     */
    public static ScreenSize getInstance(Activity activity)
    {
        if (null == instance)
        {
            instance = new ScreenSize(activity);
        }
        return instance;
    }

    /**
     * @param percent percentage
     * @return widthPercentage
     */
    public int widthPercent(int percent)
    {

        // Integer math truncates, e.g. width 1080 at 33 gives 35640 / 100 = 356.
        return (screenWidth * percent) / 100;
    }


}
