/*
 * Placeholder view that inflates an icon, a title and a subtitle into itself and fills them from
 * XML attributes. An English attribute is treated as a string key and resolved through AppHelper.
 * The setters then show each text view only when it has visible text and remove it otherwise.
 */
package ir.lorvilor.www.meb_bank.components;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ImageView;

import app.util.AppHelper;

import ir.lorvilor.www.fontcontrol.SpTextView;
import ir.lorvilor.www.meb_bank.R;

public class EmptyStateView extends FrameLayout {

    public ImageView iconView;
    public SpTextView titleView;
    public SpTextView subtitleView;

    public EmptyStateView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context, attrs);
    }

    public EmptyStateView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context, attrs);
    }

    /**
     * Final so a subclass cannot override a method that both constructors call before the subclass
     * is initialized.
     */
    public final void initViews(Context context, AttributeSet attrs) {
        // Inflate the view
        LayoutInflater.from(context).inflate(R.layout.view_empty_state, this, true);
        // The layout was attached to this view on inflation, so findViewById on this finds its
        // children; these IDs must exist in view_empty_state.
        iconView = findViewById(R.id.emptyIcon);
        titleView = findViewById(R.id.emptyTitle);
        subtitleView = findViewById(R.id.emptySubtitle);

        if (attrs != null) {
            // Attributes are read by raw index, which must match the order of the generated
            // R.styleable.EmptyStateView array: 0 icon, 1 Persian subtitle, 2 English subtitle, 3
            // Persian title, 4 English title.
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.EmptyStateView);
            try {
                Drawable icon = a.getDrawable(0);
                String titlePersian = a.getString(3);
                String subtitlePersian = a.getString(1);
                String titleEnglish = a.getString(4);
                String subtitleEnglish = a.getString(2);

                if (icon != null) {
                    iconView.setImageDrawable(icon);
                }

                String titlePersianFinal = titlePersian;
                String subtitlePersianFinal = subtitlePersian;
                String titleEnglishFinal = titleEnglish;
                String subtitleEnglishFinal = subtitleEnglish;

                // A non-blank key is resolved and used instead of the plain text
                String chosenTitle = titlePersianFinal;
                String chosenSubtitle = subtitlePersianFinal;
                // Example: an English title of three spaces trims to empty, so the Persian title
                // is kept; if that is also null, setTitle hides the title view.
                if (titleEnglishFinal != null && titleEnglishFinal.trim().length() > 0) {
                    chosenTitle = AppHelper.getLocalizedString(context, titleEnglishFinal);
                }
                if (subtitleEnglishFinal != null && subtitleEnglishFinal.trim().length() > 0) {
                    chosenSubtitle = AppHelper.getLocalizedString(context, subtitleEnglishFinal);
                }

                setTitle(chosenTitle);
                setSubtitle(chosenSubtitle);
            } finally {
                // Recycled in finally so the TypedArray goes back to the pool even if resolving a
                // key throws.
                a.recycle();
            }
        }
    }

    public void setIcon(int resId) {
        iconView.setImageResource(resId);
    }

    public void setIconDrawable(Drawable drawable) {
        iconView.setImageDrawable(drawable);
    }

    /**
     * Null or whitespace-only text sets the view to GONE, so it takes no space; its old text stays
     * but is not shown.
     */
    public void setTitle(String title) {
        if (title != null && !title.trim().isEmpty()) {
            titleView.setVisibility(VISIBLE);
            titleView.setText(title);
        } else {
            titleView.setVisibility(GONE);
        }
    }

    public void setSubtitle(String subtitle) {
        if (subtitle != null && !subtitle.trim().isEmpty()) {
            subtitleView.setVisibility(VISIBLE);
            subtitleView.setText(subtitle);
        } else {
            subtitleView.setVisibility(GONE);
        }
    }
}
