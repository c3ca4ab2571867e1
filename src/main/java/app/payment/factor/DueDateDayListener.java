/*
 * Wheel picker listener that rebuilds its fragment's day list whenever an item is selected,
 * ignoring which item it was.
 */
package app.payment.factor;

import com.aigestudio.wheelpicker.WheelPicker;

public class DueDateDayListener implements WheelPicker.OnItemSelectedListener {
    public final DueDateFragment fragment;

    public DueDateDayListener(DueDateFragment dueDateFragment) {
        this.fragment = dueDateFragment;
    }

    @Override
    public void onItemSelected(WheelPicker wheelPicker, Object data, int position) {
        DueDateFragment.onPickerChanged(this.fragment);
    }
}
