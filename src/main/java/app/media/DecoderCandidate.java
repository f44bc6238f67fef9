/*
 * Answers whether a StreamFormat is supported, or throws DecoderQueryFailure instead of answering.
 */
package app.media;

import app.playback.StreamFormat;

public interface DecoderCandidate {
    boolean supports(StreamFormat format) throws DecoderQueryFailure;
}
