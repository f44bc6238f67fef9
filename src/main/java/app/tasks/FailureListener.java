/*
 * Receives the Exception of a failed task through onLocationError.
 */
package app.tasks;

public interface FailureListener {
    void onLocationError(Exception exception);
}
