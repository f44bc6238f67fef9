/*
 * Maps integer keys to TrackInfo values in one mutable sparse array.
 */
package app.tracks;

import android.util.SparseArray;

public final class TrackRegistry {
    public final SparseArray<TrackInfo> trackInfos = new SparseArray<>();
}
