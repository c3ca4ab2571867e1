/*
 * Closes the date picker dialog through the fragment's dismissInternal without passing any date to
 * the selection listener.
 */
package app.datepicker.ui.dialog;

import android.view.View;

/**
 * <p>A callback which dismisses the date picker dialog.
 */
public class DismissClickListener implements View.OnClickListener {
    public final DatePickerFragment fragment;

    public DismissClickListener(DatePickerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.dismissInternal(false, false);
    }
}
