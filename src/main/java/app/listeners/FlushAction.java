/*
 * Callback interface that hands a PlaybackListener and a FlagSet to selectTracks.
 */
package app.listeners;

import app.playback.PlaybackListener;

public interface FlushAction {
    void selectTracks(PlaybackListener listener, FlagSet flagSet);
}
