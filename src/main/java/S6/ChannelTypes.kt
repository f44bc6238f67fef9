package S6

import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.SendChannel
import kotlin.coroutines.resume

typealias a_2 = BufferOverflow

typealias s_2 = ProducerScope<*>

typealias r_2 = SendChannel<*>

/** A channel that hands every call to kotlinx's channel of the same capacity. */
open class e_2<E>(channel: Channel<E>) : Channel<E> by channel {
    constructor(capacity: Int, onUndeliveredElement: ((E) -> Unit)?) :
        this(Channel(capacity, onUndeliveredElement = onUndeliveredElement))
}

class o_2<E>(capacity: Int, onBufferOverflow: a_2, onUndeliveredElement: ((E) -> Unit)?) :
    e_2<E>(Channel(capacity, onBufferOverflow, onUndeliveredElement))

object h_2 {
    /** The default buffer size, as kotlinx's. */
    const val b = 64
}

class k_2

/** The close handler that ends awaitClose's wait. */
class q_2(private val cont: CancellableContinuation<Unit>) : (Throwable?) -> Unit {
    override fun invoke(cause: Throwable?) = cont.resume(Unit)
}

fun r_2.b0(handler: q_2) = invokeOnClose(handler)
