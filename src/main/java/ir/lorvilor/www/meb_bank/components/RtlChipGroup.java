/*
 * ChipGroup that reports right-to-left layout direction whatever its parent or the locale says, so
 * its chips flow from the right edge.
 */
package ir.lorvilor.www.meb_bank.components;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.google.android.material.chip.ChipGroup;

public class RtlChipGroup extends ChipGroup {
    
    public RtlChipGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
    
    public RtlChipGroup(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
    
    @Override
    public int getLayoutDirection() {
        // Force RTL layout direction for this ChipGroup
        return View.LAYOUT_DIRECTION_RTL;
    }
}
