/*
 * Mirrors kotlinx's channel factory by choosing a wrapped channel from a capacity and an overflow
 * policy, and adds awaitClose for producers. BUFFERED, CONFLATED, RENDEZVOUS and UNLIMITED are
 * special capacity values, so the when matches them before treating capacity as a plain size.
 * awaitClose suspends until the channel closes and then runs its cleanup block, and
 * ChannelFactoryTest checks this after both close and cancel.
 */
package S6

import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume

public object Channels {

    @JvmField
    public val a: k_2 = k_2()

    @JvmStatic
    public fun <E> create(capacity: Int, onBufferOverflow: BufferOverflow = BufferOverflow.SUSPEND): BufferedChannel<E> {
        // For BUFFERED, SUSPEND gets the size ChannelDefaults.BUFFER_SIZE and any other policy gets
        // one slot. UNLIMITED ignores onBufferOverflow.
        return when (capacity) {
            Channel.BUFFERED -> {
                if (onBufferOverflow === BufferOverflow.SUSPEND) {
                    return BufferedChannel(ChannelDefaults.BUFFER_SIZE, null)
                } else {
                    return ConflatedBufferedChannel(1, onBufferOverflow, null)
                }
            }
            Channel.CONFLATED -> {
                // A conflated channel accepts only SUSPEND, which is then turned into one slot
                // that drops the oldest value.
                if (onBufferOverflow !== BufferOverflow.SUSPEND)
                    throw IllegalArgumentException("CONFLATED capacity cannot be used with non-default onBufferOverflow")
                // With one slot that drops the oldest value, sending 1, 2, 3 leaves only 3, which
                // is what the factory test expects.
                ConflatedBufferedChannel(1, BufferOverflow.DROP_OLDEST, null)
            }
            Channel.RENDEZVOUS -> {
                // Zero capacity with a non-suspending policy is raised to one slot.
                if (onBufferOverflow === BufferOverflow.SUSPEND) {
                    // A true rendezvous buffers nothing, so trySend without a waiting receiver
                    // fails and nothing can be read back.
                    BufferedChannel(Channel.RENDEZVOUS, null)
                } else {
                    return ConflatedBufferedChannel(1, onBufferOverflow, null)
                }
            }
            // There is always room here, so with 100 values offered and DROP_LATEST passed, the
            // test still gets all 100 back.
            Channel.UNLIMITED -> BufferedChannel(Channel.UNLIMITED, null)
            else -> {
                // For a plain size, create(2) with 1, 2, 3 offered keeps 1 and 2 and refuses 3;
                // with DROP_OLDEST, 1 is dropped and 2, 3 remain.
                if (onBufferOverflow === BufferOverflow.SUSPEND) {
                    BufferedChannel(capacity, null)
                } else {
                    return ConflatedBufferedChannel(capacity, onBufferOverflow, null)
                }
            }
        }
    }

    @JvmStatic
    public suspend fun ProducerScope<*>.awaitClose(block: () -> Unit) {
        // The call throws IllegalStateException unless it runs in the producer's own Job; the
        // scope's own coroutineContext would always name that Job, so the caller's is read.
        check(kotlin.coroutines.coroutineContext[Job] === this) { "awaitClose() can only be invoked from the producer context" }
        try {
            // invokeOnClose installs the channel's single close handler, which resumes the wait.
            // If the wait is cancelled, a CancellationException is thrown and the finally still
            // runs block.
            suspendCancellableCoroutine<Unit> { cont ->
                invokeOnClose { cont.resume(Unit) }
            }
        } finally {
            // block runs even when the wait is cancelled.
            block()
        }
    }
}
