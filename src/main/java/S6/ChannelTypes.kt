/*
 * Wraps kotlinx channels by delegation, so Channels.create always returns one BufferedChannel
 * type. The conflated subclass only adds an overflow policy to the channel it wraps.
 */
package S6

import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.channels.Channel

/** A channel that hands every call to kotlinx's channel of the same capacity. */
open class BufferedChannel<E>(channel: Channel<E>) : Channel<E> by channel {
    /**
     * Builds the wrapped channel with the default SUSPEND overflow policy.
     */
    constructor(capacity: Int, onUndeliveredElement: ((E) -> Unit)?) :
        this(Channel(capacity, onUndeliveredElement = onUndeliveredElement))
}

class ConflatedBufferedChannel<E>(capacity: Int, onBufferOverflow: BufferOverflow, onUndeliveredElement: ((E) -> Unit)?) :
    BufferedChannel<E>(Channel(capacity, onBufferOverflow, onUndeliveredElement))

object ChannelDefaults {
    /** The default buffer size, as kotlinx's. */
    const val BUFFER_SIZE = 64
}

class k_2
