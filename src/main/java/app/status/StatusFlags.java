/*
 * Immutable pair of enabled and granted flags, both fixed at construction.
 */
package app.status;

public final class StatusFlags {
    public final boolean enabled;
    public final boolean granted;

    public StatusFlags(boolean enabled, boolean granted) {
        this.enabled = enabled;
        this.granted = granted;
    }
}
