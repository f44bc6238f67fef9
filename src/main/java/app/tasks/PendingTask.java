/*
 * Reports whether a task succeeded and returns its untyped result.
 */
package app.tasks;

public interface PendingTask {
    boolean isSuccessful();

    Object getResult();
}
