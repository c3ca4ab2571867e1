/*
 * Collects static helpers for starting activities and for small view tasks. The activity starters
 * build an explicit Intent for the target class and pack arguments under fixed extra keys.
 * Positional strings go in "p1", "p2" and so on, in the order given, alongside "title",
 * "sub_title", "time" or "curTime" where those are passed. The Finish variants then close the
 * calling context when it is an Activity. The view helpers walk up the view tree, set margins,
 * inflate spacers and map currency codes to flag drawables through a lazily filled static table.
 */
package ir.lorvilor.www.meb_bank.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import ir.lorvilor.www.meb_bank.R;
import ir.lorvilor.www.meb_bank.model.output.inner.OutCardObjsInner;

import java.util.HashMap;
import java.util.Map;

/**
 *
 * Handles some common view modifications and layout stuff.
 *
 */
public class UIHelper {
    public static void showActivity(Context context, Class cls) {
        Intent intent = new Intent(context, cls);
        context.startActivity(intent);
    }

    public static void showActivity(final Context context, final String title, final Class cls) {
        Intent intent = new Intent(context, cls);
        intent.putExtra("title", title);
        context.startActivity(intent);
    }

    /**
     * Starts the target before finishing the caller, so pressing back from the new screen does not
     * return to the caller. A context that is not an Activity is left running.
     */
    public static void showActivityFinish(Context context, Class cls) {
        Intent intent = new Intent(context, cls);
        context.startActivity(intent);

        if (context instanceof Activity) {
            ((Activity) context).finish();
        }

    }

    public static void showActivityFinish(Context context, final String title, Class cls) {
        Intent intent = new Intent(context, cls);
        intent.putExtra("title", title);
        context.startActivity(intent);

        if (context instanceof Activity) {
            ((Activity) context).finish();
        }

    }

    /**
     * Extras are numbered from 1, e.g. params ("A", "B") give p1="A" and p2="B"; with no params
     * only the bare intent is sent.
     */
    public static void showActivity(Context context, Class cls, String... params) {
        Intent intent = new Intent(context, cls);
        int i = 1;
        for (String param : params) {
            intent.putExtra("p" + String.valueOf(i), param);
            i++;
        }

        context.startActivity(intent);
    }

    public static void showActivity(Context context, final String title, Class cls, String... params) {
        Intent intent = new Intent(context, cls);
        int i = 1;
        for (String param : params) {
            intent.putExtra("p" + String.valueOf(i), param);
            i++;
        }
        intent.putExtra("title", title);
        context.startActivity(intent);
    }


    public static void showActivity(Context context, final String title, final String subTitle, Class cls,String...params) {
        Intent intent = new Intent(context, cls);
        int i = 1;
        for (String param : params) {
            intent.putExtra("p" + String.valueOf(i), param);
            i++;
        }
        intent.putExtra("title", title);
        intent.putExtra("sub_title", subTitle);
        context.startActivity(intent);
    }

    public static void showActivity(Context context, final String title, final String subTitle, final String curTime, Class cls,String...params) {
        Intent intent = new Intent(context, cls);
        int i = 1;
        for (String param : params) {
            intent.putExtra("p" + String.valueOf(i), param);
            i++;
        }
        intent.putExtra("title", title);
        intent.putExtra("sub_title", subTitle);
        intent.putExtra("curTime", curTime);
        context.startActivity(intent);
    }

    /**
     * Reuses the positional keys with a non-string first value: the card object goes in p1 and the
     * card number in p2. The receiver must therefore read p1 with the matching extra type.
     */
    public static void showActivity(Context context, final String title, Class cls, OutCardObjsInner inner,
                                    String cardNo) {
        Intent intent = new Intent(context, cls);


        intent.putExtra("p" + String.valueOf(1), inner);
        intent.putExtra("p" + String.valueOf(2), cardNo);
        intent.putExtra("title", title);
        context.startActivity(intent);
    }

    public static void showActivityFinish(Context context, Class cls, String... params) {
        Intent intent = new Intent(context, cls);
        int i = 1;
        for (String param : params) {
            intent.putExtra("p" + String.valueOf(i), param);
            i++;
        }

        context.startActivity(intent);

        if (context instanceof Activity) {
            ((Activity) context).finish();
        }
    }


    /**
     * Unlike the other finishers, this one adds "time" and "curTime" after the positional params.
     */
    public static void showActivityFinish(Context context,String time, String curTime, Class cls, String... params) {
        Intent intent = new Intent(context, cls);
        int i = 1;
        for (String param : params) {
            intent.putExtra("p" + String.valueOf(i), param);
            i++;
        }

        intent.putExtra("time", time);
        intent.putExtra("curTime", curTime);

        context.startActivity(intent);

        if (context instanceof Activity) {
            ((Activity) context).finish();
        }
    }

    /**
     * Searches strictly above v, never v itself, and returns the nearest ancestor whose class is
     * clazz or a subclass of it. The recursion stops with null once the parent is not a View, such
     * as at the view root or for a detached view.
     */
    public static <T> T findParentOfType(Class<T> clazz, View v) {
        T parent = null;
        ViewParent vParent = v.getParent();

        if (vParent instanceof View) {
            View vpv = (View) vParent;
            if (clazz.isAssignableFrom(vpv.getClass())) {
                // The cast is unchecked at runtime, and the isAssignableFrom test above is what
                // guarantees the type.
                parent = (T) vpv;
            } else {
                parent = findParentOfType(clazz, vpv);
            }
        }

        return parent;
    }

    /**
     * Matching is case-insensitive, using a linear scan of the table, e.g. "eur" matches "EUR".
     * Any unknown code falls back to the USD flag, so the result is never -1. A null currency
     * throws NullPointerException at toLowerCase.
     */
    public static int mapCurrencyToResourceFlag(String currency) {
        int res = -1;
        // The table is built on first use.
        if (mapFlags == null)
            fillMaps();

        String curr = currency.toLowerCase();
        for (Map.Entry<String, Integer> item : mapFlags.entrySet()) {
            if (curr.equals(item.getKey().toLowerCase())) {
                res = item.getValue();
                break;
            }
        }

        if (res == -1)
            res = mapFlags.get("USD");

        return res;
    }

    /**
     * Several codes share a flag, e.g. "EUR" and "FEU" map to the same drawable. The "USD" entry
     * must stay because it serves as the fallback.
     */
    private static void fillMaps() {
        mapFlags = new HashMap<String, Integer>();
        mapFlags.put("USD", R.drawable.us);
        mapFlags.put("FUS", R.drawable.us);
        mapFlags.put("EUR", R.drawable.europeanunion);
        mapFlags.put("FEU", R.drawable.europeanunion);
        mapFlags.put("TRY", R.drawable.tr);
        mapFlags.put("FTR", R.drawable.tr);
        mapFlags.put("INR", R.drawable.in);
        mapFlags.put("CHF", R.drawable.ch);
        mapFlags.put("FCH", R.drawable.ch);
        mapFlags.put("OMR", R.drawable.om);
        mapFlags.put("KRW", R.drawable.kr);
        mapFlags.put("AED", R.drawable.ae);
        mapFlags.put("FAE", R.drawable.ae);
        mapFlags.put("IQD", R.drawable.iq);
        mapFlags.put("CNY", R.drawable.cn);
        mapFlags.put("FCN", R.drawable.cn);
        mapFlags.put("GBP", R.drawable.england);
        mapFlags.put("JPY", R.drawable.jp);
    }

    /**
     * Null until the first mapCurrencyToResourceFlag call; it is package-private, so code in the
     * same package can read it directly.
     */
    static HashMap<String, Integer> mapFlags;

    /**
     * Does nothing when the view's layout params do not support margins, e.g. when none are set
     * yet. requestLayout makes the new margins take effect.
     */
    public static void setMargins(View view, int left, int top, int right, int bottom) {
        if (view.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams p = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
            p.setMargins(left, top, right, bottom);
            view.requestLayout();
        }
    }

    /**
     * Inflates without attaching so that the spacer gets layout params suited to layout, then adds
     * it itself. A spaceHeight of 0 keeps the height from the spacer layout. A null layout returns
     * the spacer unattached for the caller to place.
     */
    public static View createSpacer(LayoutInflater inflater, ViewGroup layout, int spaceHeight) {
        View spacer = inflater.inflate(R.layout.layout_spacer, layout, false);
        if (spaceHeight != 0)
            spacer.getLayoutParams().height = spaceHeight;
        if (layout != null)
            layout.addView(spacer);

        return spacer;
    }
}
