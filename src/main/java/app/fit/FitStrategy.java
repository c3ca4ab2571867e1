/*
 * Abstract contract for scoring candidate sizes against a target and computing a bounds rectangle.
 */
package app.fit;

import android.graphics.Rect;

import app.camera.preview.Size;

public abstract class FitStrategy {
    public abstract Rect getBounds(Size bestSize, Size availableSize);

    /*
     * 返回尺寸与目标尺寸的匹配得分，分数越高越匹配
     */
    public abstract float score(Size size, Size originSize);
}
