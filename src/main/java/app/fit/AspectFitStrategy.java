/*
 * Scores a candidate size by how close its area and aspect ratio are to the available size, and
 * always reports the full available area as bounds.
 */
package app.fit;

import android.graphics.Rect;

import app.camera.preview.Size;

public class AspectFitStrategy extends FitStrategy {

    @Override
    public float score(Size bestSize, Size availableSize) {
        // A zero or negative side would make the ratios below meaningless, so such sizes score 0
        // and rank last.
        if (bestSize.width <= 0 || bestSize.height <= 0) {
            return 0.0f;
        }
        // Bigger surface is better
        float areaScore = 1.0f /
                normalizeRatio(bestSize.width * 1.0f / availableSize.width) /
                normalizeRatio(bestSize.height * 1.0f / availableSize.height);
        // Aspect Ratio is better when closer to the original
        float bestAspectRatio = bestSize.width * 1.0f / bestSize.height;
        float availableRatio = availableSize.width * 1.0f / availableSize.height;
        // Example: a 1920x1080 candidate against 1080x1920 gives 1.778 / 0.5625 ≈ 3.16, cubed to
        // about 31.6, so the aspect factor is about 0.032.
        float aspectRatio = normalizeRatio(bestAspectRatio / availableRatio);
        float aspectRatioScore = 1.0f / aspectRatio / aspectRatio / aspectRatio;

        return areaScore * aspectRatioScore;
    }

    @Override
    public Rect getBounds(Size bestSize, Size availableSize) {

        return new Rect(0, 0, availableSize.width, availableSize.height);
    }

    /**
     * Maps a ratio below 1 to its reciprocal, so 0.5 and 2 both become 2 and undersize is
     * penalised like oversize.
     */
    public static float normalizeRatio(float ratio) {
        if (ratio < 1) {
            return 1.0f / ratio;
        }
        return ratio;
    }

}
