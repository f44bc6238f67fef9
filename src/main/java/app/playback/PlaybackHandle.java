/*
 * Empty final class that has no fields or methods at all.
 */
package app.playback;

public final class PlaybackHandle {
}
