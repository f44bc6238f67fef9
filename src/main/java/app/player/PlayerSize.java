/*
 * Empty type that PlayerListener.onSizeChanged receives; it holds no state.
 */
package app.player;

public final class PlayerSize {
}
