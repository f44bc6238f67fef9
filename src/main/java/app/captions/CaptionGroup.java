/*
 * Empty type received by PlaybackListener.onCaptionsChanged; it holds no state.
 */
package app.captions;

public final class CaptionGroup {
}
