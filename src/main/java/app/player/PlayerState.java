/*
 * Empty type held by Engine.playerState and passed to onStateChanged.
 */
package app.player;

public final class PlayerState {
}
