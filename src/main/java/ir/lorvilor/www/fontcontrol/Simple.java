/*
 * A plain AppCompatEditText subclass with no font loading or behaviour of its own; both
 * constructors forward their arguments unchanged to the matching superclass constructor.
 */
package ir.lorvilor.www.fontcontrol;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;

public class Simple extends AppCompatEditText {

    public Simple(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public Simple(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
