/*
 * Orders sizes by descending FitStrategy score against one fixed target, so sorting puts the best
 * match first.
 */
package app.fit;

import app.camera.preview.Size;

import java.util.Comparator;

public class ScoreComparator implements Comparator<Size> {
    public final FitStrategy scorer;
    public final Size target;

    public ScoreComparator(FitStrategy scorer, Size target) {
        super();
        this.scorer = scorer;
        this.target = target;
    }

    @Override
    public int compare(Size one, Size another) {
        float oneScore = scorer.score(one, target);
        // Arguments are swapped to reverse the natural order; both scores are recomputed on every
        // comparison.
        return Float.compare(scorer.score(another, target), oneScore);
    }

}
