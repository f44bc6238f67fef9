/*
 * Empty interface with no methods; FixedSession implements it.
 */
package app.sessions;

public interface Session {
}
