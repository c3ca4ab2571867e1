// Replacement for SimpleTooltip (io.github.douglasjunior.androidSimpleTooltip:androidSimpleTooltip), which Maven Central does not serve: a text bubble shown beside an anchor view.
package io.github.douglasjunior.androidSimpleTooltip;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

/**
 * A tooltip built by Builder. show() opens it next to the anchor view (above it for Gravity.TOP,
 * below for Gravity.BOTTOM, at the side for START/END); a touch outside closes it.
 */
public class SimpleTooltip {
    private final Builder builder;
    private PopupWindow popupWindow;

    private SimpleTooltip(Builder builder) {
        this.builder = builder;
    }

    public void show() {
        if (builder.anchorView == null || builder.anchorView.getWindowToken() == null) {
            return;
        }
        Context context = builder.context;
        float density = context.getResources().getDisplayMetrics().density;
        TextView textView = new TextView(context);
        textView.setText(builder.text);
        textView.setTextColor(builder.textColor);
        int padding = (int) (8 * density);
        textView.setPadding(padding, padding, padding, padding);
        GradientDrawable background = new GradientDrawable();
        background.setColor(builder.backgroundColor);
        background.setCornerRadius(4 * density);
        textView.setBackground(background);

        popupWindow = new PopupWindow(textView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setOutsideTouchable(true);
        // With transparentOverlay false, this stub only makes the popup focusable, unlike the
        // library, which then dims the screen behind the tooltip with an overlay.
        popupWindow.setFocusable(!builder.transparentOverlay);
        popupWindow.setBackgroundDrawable(new ColorDrawable(0));
        if (builder.animated) {
            // Here animated only sets a window animation for opening and closing, unlike the
            // library, which keeps the bubble moving back and forth while it is shown.
            popupWindow.setAnimationStyle(android.R.style.Animation_Dialog);
        }

        textView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        int[] location = new int[2];
        builder.anchorView.getLocationOnScreen(location);
        int width = textView.getMeasuredWidth();
        int height = textView.getMeasuredHeight();
        int anchorWidth = builder.anchorView.getWidth();
        int anchorHeight = builder.anchorView.getHeight();
        int x = location[0] + (anchorWidth - width) / 2;
        int y = location[1] + (anchorHeight - height) / 2;
        switch (builder.gravity) {
            case Gravity.TOP:
                y = location[1] - height;
                break;
            case Gravity.BOTTOM:
                y = location[1] + anchorHeight;
                break;
            case Gravity.START:
            case Gravity.LEFT:
                x = location[0] - width;
                break;
            case Gravity.END:
            case Gravity.RIGHT:
                x = location[0] + anchorWidth;
                break;
            default:
                break;
        }
        popupWindow.showAtLocation(builder.anchorView, Gravity.NO_GRAVITY, Math.max(0, x), Math.max(0, y));
    }

    public boolean isShowing() {
        return popupWindow != null && popupWindow.isShowing();
    }

    public void dismiss() {
        if (popupWindow != null) {
            popupWindow.dismiss();
        }
    }

    public static class Builder {
        private final Context context;
        private View anchorView;
        private CharSequence text = "";
        private int gravity = Gravity.BOTTOM;
        private boolean animated;
        private boolean transparentOverlay = true;
        private int backgroundColor = 0xFF424242;
        private int arrowColor = 0xFF424242;
        private int textColor = 0xFF000000;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder anchorView(View anchorView) {
            this.anchorView = anchorView;
            return this;
        }

        public Builder text(CharSequence text) {
            this.text = text;
            return this;
        }

        public Builder gravity(int gravity) {
            this.gravity = gravity;
            return this;
        }

        public Builder animated(boolean animated) {
            this.animated = animated;
            return this;
        }

        public Builder transparentOverlay(boolean transparentOverlay) {
            this.transparentOverlay = transparentOverlay;
            return this;
        }

        public Builder backgroundColor(int backgroundColor) {
            this.backgroundColor = backgroundColor;
            return this;
        }

        /**
         * The arrow colour is stored but never drawn, because show() builds a bubble with no
         * arrow, unlike the library, which draws an arrow pointing at the anchor.
         */
        public Builder arrowColor(int arrowColor) {
            this.arrowColor = arrowColor;
            return this;
        }

        public Builder textColor(int textColor) {
            this.textColor = textColor;
            return this;
        }

        public SimpleTooltip build() {
            return new SimpleTooltip(this);
        }
    }
}
