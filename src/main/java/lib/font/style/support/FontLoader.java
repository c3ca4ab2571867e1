/*
 * Turns a font name into a Typeface through a process-wide cache and sets it on text views as they
 * are created. applyFont reads the name from the view's XML attributes or its theme default, falls
 * back to DEFAULT_FONT when the name is absent or empty, and then fetches the Typeface through
 * getTypeface. Every view using the same name therefore shares one Typeface instance. load and
 * loadTypeface are plain aliases of getTypeface.
 */
package lib.font.style.support;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import java.util.HashMap;

/**
 * Loads typefaces from assets/fonts/NAME.ttf, one instance per name, and applies the font named by
 * the SpFont fontName attribute (default "font1") to the Sp* views.
 */
public class FontLoader {
    public static final String DEFAULT_FONT = "font1";

    /**
     * Guarded by its own lock in getTypeface. Entries are never removed, so each font asset is
     * read at most once per process.
     */
    private static final HashMap<String, Typeface> cache = new HashMap<>();

    protected FontLoader() {
    }

    public static Typeface getTypeface(Context context, String name) {
        synchronized (cache) {
            Typeface typeface = cache.get(name);
            if (typeface == null) {
                // Example: the name "font1" loads the asset fonts/font1.ttf.
                typeface = Typeface.createFromAsset(context.getAssets(), "fonts/" + name + ".ttf");
                cache.put(name, typeface);
            }
            return typeface;
        }
    }

    public static Typeface load(Context context, String name) {
        return getTypeface(context, name);
    }

    public static Typeface loadTypeface(Context context, String name) {
        return getTypeface(context, name);
    }

    /**
     * attrs may be null; defStyleAttr is the theme attribute holding the default SpFont style. The
     * text style (bold/italic) set on the view is kept.
     */
    public static void applyFont(View view, AttributeSet attrs, int defStyleAttr) {
        if (!(view instanceof TextView))
            return;
        TextView textView = (TextView) view;
        TypedArray a = view.getContext().obtainStyledAttributes(attrs, FontStyleable.SpFont, defStyleAttr, 0);
        String name = a.getString(FontStyleable.SpFont_fontName);
        // Recycled as soon as the one string is read; the array must not be used afterwards.
        a.recycle();
        if (name == null || name.equals(""))
            name = DEFAULT_FONT;
        Typeface current = textView.getTypeface();
        // A view with no typeface yet gets the NORMAL style.
        textView.setTypeface(getTypeface(view.getContext(), name), current != null ? current.getStyle() : Typeface.NORMAL);
    }

    public static void applyFontStyle(View view, AttributeSet attrs, int defStyleAttr) {
        applyFont(view, attrs, defStyleAttr);
    }
}
