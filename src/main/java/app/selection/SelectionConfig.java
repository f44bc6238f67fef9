/*
 * Empty type stored in TrackChoice.config; it has no fields or methods.
 */
package app.selection;

public final class SelectionConfig {
}
