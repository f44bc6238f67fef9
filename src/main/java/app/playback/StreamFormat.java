/*
 * Empty type whose support DecoderCandidate.supports checks; it has no state.
 */
package app.playback;

public final class StreamFormat {
}
