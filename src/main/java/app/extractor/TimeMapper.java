/*
 * Converts the long timeUs into a long sample time through one method.
 */
package app.extractor;

public interface TimeMapper {
    long toSampleTime(long timeUs);
}
