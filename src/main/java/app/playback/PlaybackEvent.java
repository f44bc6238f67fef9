/*
 * Empty type that PlaybackListener.onEvent receives; it holds no state.
 */
package app.playback;

public final class PlaybackEvent {
}
