/*
 * Builds an ImmutableList from a renderer index, a TrackSet and an int array of support values.
 */
package app.selection;

import app.player.TrackSet;

import com.google.common.collect.ImmutableList;

public interface TrackListFactory {
    ImmutableList buildSampleList(int rendererIndex, TrackSet group, int[] support);
}
