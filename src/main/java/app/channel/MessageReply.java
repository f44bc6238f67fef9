/*
 * Callback interface that receives one untyped reply in onKeyHandled.
 */
package app.channel;

public interface MessageReply {
    void onKeyHandled(Object reply);
}
