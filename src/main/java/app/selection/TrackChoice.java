/*
 * Immutable record of one choice: a renderer index, the TrackSet group, a track index, a config
 * and an integer support value. All five are fixed when the object is constructed.
 */
package app.selection;

import app.player.TrackSet;

public final class TrackChoice {
    public final int rendererIndex;
    public final TrackSet group;
    public final int trackIndex;
    public final SelectionConfig config;
    public final int support;

    public TrackChoice(int rendererIndex, TrackSet group, int trackIndex, SelectionConfig config, int support) {
        this.rendererIndex = rendererIndex;
        this.group = group;
        this.trackIndex = trackIndex;
        this.config = config;
        this.support = support;
    }
}
