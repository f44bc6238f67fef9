/*
 * Holds one CallResult, which is fixed at construction and never replaced.
 */
package app.reply;

import app.channel.CallResult;

public final class CallContext {
    public final CallResult result;

    public CallContext(CallResult result) {
        this.result = result;
    }
}
