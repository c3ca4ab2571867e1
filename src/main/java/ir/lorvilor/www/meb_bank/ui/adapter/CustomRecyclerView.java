/*
 * A RecyclerView whose measured height never exceeds 500dp. It converts that limit to pixels from
 * the screen density and passes it as an AT_MOST height to the normal measuring pass.
 */
package ir.lorvilor.www.meb_bank.ui.adapter;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

public class CustomRecyclerView extends RecyclerView {

    public CustomRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context,attrs);
    }

    @Override
    public void onMeasure(int widthSpec, int heightSpec) {
        // cap the height at 500dp
        int dps = 500;
        final double scale = getContext().getResources().getDisplayMetrics().density;
        // At density 2.0 this is 500 * 2.0 + 0.5 = 1000.5, truncated to 1000 px; the added 0.5
        // rounds to the nearest pixel before the cast.
        int pixels = (int) (dps * scale + 0.5);
        // The incoming height spec is replaced outright, so only this cap and the original width
        // spec reach the superclass.
        heightSpec = MeasureSpec.makeMeasureSpec(pixels, MeasureSpec.AT_MOST);
        super.onMeasure(widthSpec, heightSpec);
    }

    public CustomRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
