/*
 * emit hands each cue straight to output without touching entries or outputStartTime, so those
 * hold only what callers put there. A null output makes emit throw a NullPointerException.
 */
package app.subtitle;

import app.util.ValueConsumer;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps every timed cue and hands the ones it emits to its output.
 */
public final class CueTimeline {
    public final List<TimedCue> entries = new ArrayList<>();
    public final long outputStartTime;
    public final ValueConsumer output;

    public CueTimeline(long outputStartTime, ValueConsumer output) {
        this.outputStartTime = outputStartTime;
        this.output = output;
    }

    public void emit(TimedCue cue) {
        output.accept(cue);
    }
}
