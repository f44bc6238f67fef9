/*
 * Checked exception with no fields, declared by DecoderCandidate.supports.
 */
package app.media;

public final class DecoderQueryFailure extends Exception {
}
