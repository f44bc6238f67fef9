/*
 * Mutable integer x and y position that callers change in place.
 */
package app.layout;

public final class Cursor {
    public int x;
    public int y;

    public Cursor(int x, int y) {
        this.x = x;
        this.y = y;
    }
}
