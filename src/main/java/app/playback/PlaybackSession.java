/*
 * Owns one Player, whose settings field is null until it is assigned.
 */
package app.playback;

public final class PlaybackSession {
    public final Player player = new Player();

    public static final class Player {
        public PlaybackSettings settings;
    }
}
