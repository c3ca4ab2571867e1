/*
 * Bottom sheet that lets the user pick a whole hour within a range. newInstance packs the range,
 * initial hour and title into fragment arguments. onCreateView reads them back with defaults,
 * normalizes the range and builds the whole view in code: a title, a NumberPicker labelled with
 * localized "HH:00" strings, and cancel and OK buttons. The chosen hour reaches the caller only
 * through hourListener, which must be assigned before OK is pressed.
 */
package app.common;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import app.util.AppHelper;

import ir.lorvilor.www.fontcontrol.SpTextView;

import java.util.Locale;

public class HourPickerDialog extends BottomSheetDialogFragment {

    public static HourPickerDialog newInstance(int start, int end, int initValue, String title) {
        HourPickerDialog dialog = new HourPickerDialog();
        Bundle args = new Bundle();
        args.putInt("min_hour", /* start     */ start);
        args.putInt("max_hour", /* end       */ end);
        args.putInt("init_hour", /* initValue */ initValue);
        args.putString("title", title);
        dialog.setArguments(args);
        return dialog;
    }

    /* ---------- Public result callback ---------- */
    @FunctionalInterface
    public interface OnHourPickedListener {
        void onHourPicked(int hour);
    }

    /**
     * Set by the caller; when it is null, OK just dismisses without reporting an hour.
     */
    public OnHourPickedListener hourListener;

    public static int clamp(int val, int min, int max) {
        // Bounds val to [min, max]; for example, clamp(30, 0, 23) gives 23 and clamp(-2, 0, 23)
        // gives 0.
        return Math.max(min, Math.min(max, val));
    }

    public final int dpToPx(int dp) {
        // Truncates toward zero; for example, 16 dp at density 2.625 gives 42 px. The fragment
        // must be attached, since requireContext() throws otherwise.
        return (int) (dp * requireContext().getResources().getDisplayMetrics().density);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        /* ---------- Args ---------- */
        Bundle args = getArguments();
        int startHour = args != null ? args.getInt("min_hour", 0) : 0;
        int endHour = args != null ? args.getInt("max_hour", 23) : 23;
        // Without arguments, the range defaults to 0–23 and the initial hour to the start hour.
        int initHour = args != null ? args.getInt("init_hour", startHour) : startHour;

        // ---------- Title ----------
        final String title;
        if (args != null) {
            String s = args.getString("title", "Pick hour");
            title = s;
        } else {
            title = "Pick hour";
        }

        /* ---------- Validation ---------- */
        startHour = clamp(startHour, 0, 23);
        endHour = clamp(endHour, 0, 23);
        // A reversed range is swapped rather than rejected, and the initial hour is then pulled
        // inside it. For example, start 20, end 8 and init 5 become the range 8–20 with init 8.
        if (startHour > endHour) {
            int tmp = startHour;
            startHour = endHour;
            endHour = tmp;
        }
        initHour = clamp(initHour, startHour, endHour);

        /* ---------- Root layout (vertical) ---------- */
        LinearLayout rootLayout = new LinearLayout(requireContext());
        rootLayout.setOrientation(LinearLayout.VERTICAL);
        int dialogPadding = dpToPx(16);
        rootLayout.setPadding(dialogPadding, dialogPadding, dialogPadding, dialogPadding);

        /* ---------- Title ---------- */
        SpTextView titleView = new SpTextView(requireContext());
        titleView.setText(title);
        titleView.setTextSize(16);
        titleView.setPadding(0, 0, 0, dpToPx(12));

        /* ---------- Number Picker ---------- */
        final NumberPicker picker = new NumberPicker(requireContext());
        // The picker's values are the real hours, not indexes, so getValue() on OK returns the
        // hour itself.
        picker.setMinValue(startHour);
        picker.setMaxValue(endHour);
        picker.setWrapSelectorWheel(false);
        picker.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        picker.setValue(initHour);

        // Build display values
        int span = endHour - startHour + 1;
        // NumberPicker needs the displayed array to cover max - min + 1 entries. Each label sits
        // at index h - startHour; for example, range 8–10 puts the labels for 8, 9 and 10 at
        // indexes 0, 1 and 2.
        String[] labels = new String[span];
        for (int h = startHour; h <= endHour; h++) {
            // Locale.US keeps ASCII digits, so localizeNumbers always receives the same kind of
            // input to convert.
            String hh = String.format(Locale.US, "%02d:00", h);
            labels[h - startHour] = AppHelper.localizeNumbers(requireContext(), hh);
        }
        picker.setDisplayedValues(labels);

        /* ---------- Buttons row ---------- */
        LinearLayout buttonRow = new LinearLayout(requireContext());
        buttonRow.setOrientation(LinearLayout.HORIZONTAL);
        buttonRow.setGravity(Gravity.END);
        buttonRow.setPadding(0, dpToPx(12), 0, 0);

        Button cancelBtn = new Button(requireContext());
        cancelBtn.setText(AppHelper.getLocalizedString(requireContext(), "cancel"));
        cancelBtn.setOnClickListener(v -> dismiss());

        Button okBtn = new Button(requireContext());
        okBtn.setText(AppHelper.getLocalizedString(requireContext(), "ok"));
        okBtn.setOnClickListener(v -> {
            if (hourListener != null) {
                hourListener.onHourPicked(picker.getValue());
            }
            dismiss();
        });

        // Layout in RTL/LTR friendly way (children follow layout direction)
        buttonRow.addView(cancelBtn);

        /* ---------- Gap between them ---------- */
        int gapPx = dpToPx(8);
        View gap = new View(requireContext());
        // An 8 dp wide, 1 px tall spacer that separates the two buttons.
        LinearLayout.LayoutParams gapLp = new LinearLayout.LayoutParams(gapPx, 1);
        gap.setLayoutParams(gapLp);
        buttonRow.addView(gap);

        buttonRow.addView(okBtn);

        /* ---------- Assemble ---------- */
        rootLayout.addView(titleView);
        rootLayout.addView(picker);
        rootLayout.addView(buttonRow);

        return rootLayout;
    }
}
