/*
 * Five independent callbacks for settings, captions, metadata, events and frame size. None has a
 * default, so an implementation must supply all five.
 */
package app.playback;

import app.captions.CaptionGroup;
import app.metadata.MetadataBundle;
import app.video.FrameSize;

public interface PlaybackListener {
    void onSettingsChanged(PlaybackSettings settings);

    void onCaptionsChanged(CaptionGroup captions);

    void onMetadata(MetadataBundle metadata);

    void onEvent(PlaybackEvent event);

    void onFrameSizeChanged(FrameSize size);
}
