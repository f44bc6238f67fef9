/*
 * Callback interface that reports one boolean through onHandled.
 */
package app.keys;

public interface KeyResponder {
    void onHandled(boolean handled);
}
