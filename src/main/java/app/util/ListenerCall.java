/*
 * Attaches to a PlaybackListener through its one callback method.
 */
package app.util;

import app.playback.PlaybackListener;

public interface ListenerCall {
    void attachTo(PlaybackListener listener);
}
