/*
 * The three ways a call is answered: a value, an error, or not implemented.
 */
package app.channel;

public interface CallResult {
    void success(Object result);

    void error(String errorCode, String errorMessage, Object errorDetails);

    void notImplemented();
}
