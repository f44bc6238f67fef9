/*
 * Empty type passed to PlaybackListener.onMetadata; it holds nothing.
 */
package app.metadata;

public final class MetadataBundle {
}
