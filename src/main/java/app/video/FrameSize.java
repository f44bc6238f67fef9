/*
 * Empty type that PlaybackListener.onFrameSizeChanged receives; it holds no state.
 */
package app.video;

public final class FrameSize {
}
