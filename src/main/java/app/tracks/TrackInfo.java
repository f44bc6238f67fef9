/*
 * Empty type stored in TrackRegistry under integer keys, holding no state.
 */
package app.tracks;

public final class TrackInfo {
}
