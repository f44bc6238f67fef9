/*
 * Holds only an immutable length, which is fixed when the set is constructed.
 */
package app.player;

public final class TrackSet {
    public final int length;

    public TrackSet(int length) {
        this.length = length;
    }
}
