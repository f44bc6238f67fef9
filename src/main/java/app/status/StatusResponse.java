/*
 * Owns one Body, whose flags field stays null until it is assigned.
 */
package app.status;

public final class StatusResponse {
    public final Body body = new Body();

    public static final class Body {
        public StatusFlags flags;
    }
}
