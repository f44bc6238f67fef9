/*
 * Checks Channels.create for each capacity value and overflow policy by offering values with
 * trySend and draining them with tryReceive. It also checks awaitClose after close, after cancel,
 * and when called outside the producer's Job. Nothing in kept suspends, so a full channel shows up
 * as missing values rather than as a blocked sender.
 */
package S6

import kotlinx.coroutines.channels.BufferOverflow.DROP_LATEST
import kotlinx.coroutines.channels.BufferOverflow.DROP_OLDEST
import kotlinx.coroutines.channels.Channel.Factory.BUFFERED
import kotlinx.coroutines.channels.Channel.Factory.CONFLATED
import kotlinx.coroutines.channels.Channel.Factory.RENDEZVOUS
import kotlinx.coroutines.channels.Channel.Factory.UNLIMITED
import kotlinx.coroutines.channels.produce
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.yield
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Test

class ChannelFactoryTest {
    /** Offers 1..count without waiting, then returns what the channel holds. */
    private fun kept(channel: BufferedChannel<Int>, count: Int): List<Int> {
        (1..count).forEach { channel.trySend(it) }
        // The sequence ends at the first null, which is when tryReceive finds the channel empty.
        return generateSequence { channel.tryReceive().getOrNull() }.toList()
    }

    @Test
    fun capacityAndOverflowChooseTheChannel() {
        assertEquals(emptyList<Int>(), kept(Channels.create(RENDEZVOUS), 1))
        assertEquals(listOf(1), kept(Channels.create(RENDEZVOUS, DROP_LATEST), 3))
        assertEquals(listOf(3), kept(Channels.create(CONFLATED), 3))
        // Sixty-five values go into the 64-slot default buffer; the 65th trySend fails, so 1..64
        // remain.
        assertEquals((1..64).toList(), kept(Channels.create(BUFFERED), 65))
        assertEquals(listOf(3), kept(Channels.create(BUFFERED, DROP_OLDEST), 3))
        assertEquals((1..100).toList(), kept(Channels.create(UNLIMITED, DROP_LATEST), 100))
        assertEquals(listOf(1, 2), kept(Channels.create(2), 3))
        assertEquals(listOf(2, 3), kept(Channels.create(2, DROP_OLDEST), 3))
        assertThrows(IllegalArgumentException::class.java) { Channels.create<Int>(CONFLATED, DROP_LATEST) }
    }

    @Test
    fun awaitCloseReturnsOnCloseAndRunsItsBlockWhenCancelled() {
        val log = mutableListOf<String>()
        runBlocking {
            produce<Int> {
                // The child starts only once the producer suspends in awaitClose, so close ends
                // the wait and both entries are logged in order.
                launch { close() }
                with(Channels) { awaitClose { log += "closed" } }
                log += "returned"
            }
        }
        assertEquals(listOf("closed", "returned"), log)
        log.clear()
        runBlocking {
            val channel = produce<Int> {
                with(Channels) { awaitClose { log += "cancelled" } }
                log += "returned"
            }
            // yield lets the producer reach awaitClose before cancel, so the block runs during
            // unwinding and returned is never logged.
            yield()
            channel.cancel()
        }
        assertEquals(listOf("cancelled"), log)
        assertThrows(IllegalStateException::class.java) {
            // A launched child has its own Job, so the check in awaitClose fails and the exception
            // propagates out of runBlocking.
            runBlocking { produce<Int> { launch { with(Channels) { this@produce.awaitClose {} } } } }
        }
    }
}
