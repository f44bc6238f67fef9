/*
 * Wraps a mutable sparse boolean array; get(index) returns the key stored at that position in
 * ascending key order.
 */
package app.listeners;

import android.util.SparseBooleanArray;

public final class FlagSet {
    public final SparseBooleanArray flags = new SparseBooleanArray();

    public int get(int index) {
        return flags.keyAt(index);
    }
}
