package S6

import kotlinx.coroutines.channels.BufferOverflow.DROP_LATEST
import kotlinx.coroutines.channels.BufferOverflow.DROP_OLDEST
import kotlinx.coroutines.channels.produce
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.yield
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Test

class ChannelFactoryTest {
    /** Offers 1..count without waiting, then returns what the channel holds. */
    private fun kept(channel: e_2<Int>, count: Int): List<Int> {
        (1..count).forEach { channel.trySend(it) }
        return generateSequence { channel.tryReceive().getOrNull() }.toList()
    }

    @Test
    fun capacityAndOverflowChooseTheChannel() {
        assertEquals(emptyList<Int>(), kept(l_2.a(0), 1))
        assertEquals(listOf(1), kept(l_2.a(0, DROP_LATEST), 3))
        assertEquals(listOf(3), kept(l_2.a(-1), 3))
        assertEquals((1..64).toList(), kept(l_2.a(-2), 65))
        assertEquals(listOf(3), kept(l_2.a(-2, DROP_OLDEST), 3))
        assertEquals((1..100).toList(), kept(l_2.a(Int.MAX_VALUE, DROP_LATEST), 100))
        assertEquals(listOf(1, 2), kept(l_2.a(2), 3))
        assertEquals(listOf(2, 3), kept(l_2.a(2, DROP_OLDEST), 3))
        assertThrows(IllegalArgumentException::class.java) { l_2.a<Int>(-1, DROP_LATEST) }
    }

    @Test
    fun awaitCloseReturnsOnCloseAndRunsItsBlockWhenCancelled() {
        val log = mutableListOf<String>()
        runBlocking {
            produce<Int> {
                launch { close() }
                with(l_2) { b { log += "closed" } }
                log += "returned"
            }
        }
        assertEquals(listOf("closed", "returned"), log)
        log.clear()
        runBlocking {
            val channel = produce<Int> {
                with(l_2) { b { log += "cancelled" } }
                log += "returned"
            }
            yield()
            channel.cancel()
        }
        assertEquals(listOf("cancelled"), log)
        assertThrows(IllegalStateException::class.java) {
            runBlocking { produce<Int> { launch { with(l_2) { this@produce.b {} } } } }
        }
    }
}
