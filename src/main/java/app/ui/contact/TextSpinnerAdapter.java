/*
 * Spinner adapter that renders each string label as a single-line text view built in code, for
 * both the closed spinner and its drop-down list. Row 0 is drawn gray as the placeholder and the
 * other rows black. Each row's alignment follows the app direction from AppHelper.getDirection.
 */
package app.ui.contact;

import android.content.Context;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;

import app.util.AppHelper;

import ir.lorvilor.www.fontcontrol.SpTextView;
import ir.lorvilor.www.meb_bank.R;

import java.util.ArrayList;

public class TextSpinnerAdapter extends BaseAdapter {

    public final Context context;
    public final ArrayList<String> items;

    public TextSpinnerAdapter(Context context, ArrayList<String> items) {
        this.context = context;
        // Kept by reference; getCount and getItem read it on every call.
        this.items = items;
        LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The item id is the position.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return bindView(position, convertView, false);
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        return bindView(position, convertView, true);
    }

    /**
     * Builds a new row only when no recycled view is given; a recycled view must be a SpTextView
     * from here, and only its text, colour and alignment are reset.
     */
    public final View bindView(int position, View convertView, boolean dropDown) {
        SpTextView view;
        if (convertView == null) {
            view = new SpTextView(context);
            // Closed rows are 52 dp tall and drop-down rows 48 dp; at density 2.0 that is 104 and
            // 96 px.
            view.setLayoutParams(new AbsListView.LayoutParams(
                    AbsListView.LayoutParams.MATCH_PARENT,
                    dpToPx(dropDown ? 48 : 52)));
            // 14 dp padding left and right, none above or below; text size 14 is in sp, the
            // default unit of setTextSize.
            view.setPadding(dpToPx(14), 0, dpToPx(14), 0);
            view.setTextSize(14);
            view.setSingleLine(true);
            view.setEllipsize(TextUtils.TruncateAt.END);
        } else {
            view = (SpTextView) convertView;
        }

        view.setText(items.get(position));
        // the first row is the placeholder and is shown greyed out
        if (position == 0) {
            view.setTextColor(androidx.core.content.ContextCompat.getColor(context, R.color.gray));
        } else {
            // Set explicitly because a recycled view may still carry the gray of the placeholder
            // row.
            view.setTextColor(androidx.core.content.ContextCompat.getColor(context, R.color.black));
        }
        // Any direction other than "rtl" (case-insensitive) aligns left.
        if ("rtl".equalsIgnoreCase(AppHelper.getDirection())) {
            view.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
            view.setTextDirection(View.TEXT_DIRECTION_RTL);
        } else {
            view.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
            view.setTextDirection(View.TEXT_DIRECTION_LTR);
        }
        return view;
    }

    /**
     * Converts dp to pixels using the display density, truncating toward zero: 14 dp at density
     * 1.5 is 21 px, and at 2.625 it is 36.75, giving 36.
     */
    public final int dpToPx(int value) {
        return (int) TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                value,
                context.getResources().getDisplayMetrics());
    }
}
