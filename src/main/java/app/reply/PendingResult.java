/*
 * A CallResult that adds nothing; the reply recorders in the tests and the example implement it.
 */
package app.reply;

import app.channel.CallResult;

public interface PendingResult extends CallResult {
}
