/*
 * Applies one change to a listener passed as an untyped object.
 */
package app.listeners;

public interface ListenerAction {
    void applyChange(Object listener);
}
