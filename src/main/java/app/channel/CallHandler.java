/*
 * Handles one method call and answers it through the given CallResult.
 */
package app.channel;

public interface CallHandler {
    void onMethodCall(MethodInvocation call, CallResult result);
}
