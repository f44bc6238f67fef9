/*
 * Empty type that PlayerListener.onAttributesChanged receives; it holds no state.
 */
package app.player;

public final class PlayerAttributes {
}
