/*
 * Orders items highest score first, scoring with Scorer.tryMatch for kind 0 and RankFunction.rank
 * for any other kind.
 */
package app.media;

import app.decoder.RankFunction;

import java.util.Comparator;

public final class DescendingComparator implements Comparator {
    public final int kind;

    public final Object target;

    public DescendingComparator(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final int compare(Object first, Object second) {
        switch (this.kind) {
            case 0:
                Scorer scorer = (Scorer) this.target;
                // Subtracting first's score from second's puts higher scores first; for example,
                // scores 1 and 0 give -1, so the first item sorts earlier.
                return scorer.tryMatch(second) - scorer.tryMatch(first);
            default:
                RankFunction rankFunction = (RankFunction) this.target;
                return rankFunction.rank(second) - rankFunction.rank(first);
        }
    }
}
