/*
 * Immutable start time, cue list and duration. The list is kept by reference, so later changes to
 * it show through.
 */
package app.subtitle;

import java.util.List;

public final class CueEntry {
    public final long startTime;
    public final List cues;
    public final long duration;

    public CueEntry(long startTime, List cues, long duration) {
        this.startTime = startTime;
        this.cues = cues;
        this.duration = duration;
    }
}
