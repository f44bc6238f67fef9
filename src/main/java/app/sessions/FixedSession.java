/*
 * Implements Session without any state, because Session declares no methods.
 */
package app.sessions;

public final class FixedSession implements Session {
}
