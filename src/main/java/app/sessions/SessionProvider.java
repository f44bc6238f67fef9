/*
 * Returns the Session for a given TrackRequest through getSelection.
 */
package app.sessions;

import app.playback.TrackRequest;

public interface SessionProvider {
    Session getSelection(TrackRequest request);
}
