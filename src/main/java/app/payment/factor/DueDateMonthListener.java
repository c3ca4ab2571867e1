/*
 * Wheel picker listener that rebuilds its fragment's day list on every selection, whatever picker
 * or position is passed.
 */
package app.payment.factor;

import com.aigestudio.wheelpicker.WheelPicker;

public class DueDateMonthListener implements WheelPicker.OnItemSelectedListener {
    public final DueDateFragment fragment;

    public DueDateMonthListener(DueDateFragment dueDateFragment) {
        this.fragment = dueDateFragment;
    }

    @Override
    public void onItemSelected(WheelPicker wheelPicker, Object data, int position) {
        DueDateFragment.onPickerChanged(this.fragment);
    }
}
