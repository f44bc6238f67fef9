/*
 * A start time and its data bytes; the array is stored by reference, not copied.
 */
package app.subtitle;

public final class TimedCue {
    public final long startTime;
    public final byte[] data;

    public TimedCue(long startTime, byte[] data) {
        this.startTime = startTime;
        this.data = data;
    }
}
