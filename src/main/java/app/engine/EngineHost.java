/*
 * Owns one Engine, whose mutable playerState field is null until it is set.
 */
package app.engine;

import app.player.PlayerState;

public final class EngineHost {
    public final Engine engine = new Engine();

    public static final class Engine {
        public PlayerState playerState;
    }
}
