/*
 * Empty type carried by onSettingsChanged and by the Player.settings field.
 */
package app.playback;

public final class PlaybackSettings {
}
