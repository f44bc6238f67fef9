/*
 * Immutable pair of horizontal and vertical integer offsets, set once in the constructor.
 */
package app.engine;

public final class Offset {
    public final int horizontal;
    public final int vertical;

    public Offset(int horizontal, int vertical) {
        this.horizontal = horizontal;
        this.vertical = vertical;
    }
}
