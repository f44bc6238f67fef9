/*
 * Empty type that SessionProvider.getSelection takes as its request.
 */
package app.playback;

public final class TrackRequest {
}
