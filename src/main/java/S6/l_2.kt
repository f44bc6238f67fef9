package S6

import kotlinx.coroutines.Job
import kotlinx.coroutines.suspendCancellableCoroutine

public object l_2 {

    @JvmField
    public val a: k_2 = k_2()

    @JvmStatic
    public fun <E> a(capacity: Int, onBufferOverflow: a_2 = a_2.SUSPEND): e_2<E> {
        // For -2, SUSPEND gets the size h_2.b and any other policy gets one slot. Int.MAX_VALUE
        // ignores onBufferOverflow.
        return when (capacity) {
            -2 -> {
                if (onBufferOverflow === a_2.SUSPEND) {
                    return e_2(h_2.b, null)
                } else {
                    return o_2(1, onBufferOverflow, null)
                }
            }
            -1 -> {
                // A conflated channel accepts only SUSPEND, which is then turned into one slot
                // that drops the oldest value.
                if (onBufferOverflow !== a_2.SUSPEND)
                    throw IllegalArgumentException("CONFLATED capacity cannot be used with non-default onBufferOverflow")
                o_2(1, a_2.DROP_OLDEST, null)
            }
            0 -> {
                // Zero capacity with a non-suspending policy is raised to one slot.
                if (onBufferOverflow === a_2.SUSPEND) {
                    e_2(0, null)
                } else {
                    return o_2(1, onBufferOverflow, null)
                }
            }
            Int.MAX_VALUE -> e_2(Int.MAX_VALUE, null)
            else -> {
                if (onBufferOverflow === a_2.SUSPEND) {
                    e_2(capacity, null)
                } else {
                    return o_2(capacity, onBufferOverflow, null)
                }
            }
        }
    }

    @JvmStatic
    public suspend fun s_2.b(block: () -> Unit) {
        // The call throws IllegalStateException unless it runs in the producer's own Job; the
        // scope's own coroutineContext would always name that Job, so the caller's is read.
        check(kotlin.coroutines.coroutineContext[Job] === this) { "awaitClose() can only be invoked from the producer context" }
        try {
            suspendCancellableCoroutine<Unit> { cont ->
                (this as r_2).b0(q_2(cont))
            }
        } finally {
            // block runs even when the wait is cancelled.
            block()
        }
    }
}
