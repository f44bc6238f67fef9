/*
 * apply only sets current and leaves pending unchanged, so the waiting value stays until it is
 * replaced.
 */
package app.sync;

/**
 * Holds a value waiting to be applied; apply makes a value the current one.
 */
public final class SyncState {
    public Object pending;
    public Object current;

    public void apply(Object value) {
        this.current = value;
    }
}
