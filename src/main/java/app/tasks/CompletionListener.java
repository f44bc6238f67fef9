/*
 * Receives a finished PendingTask through handleLoginResult.
 */
package app.tasks;

public interface CompletionListener {
    void handleLoginResult(PendingTask task);
}
