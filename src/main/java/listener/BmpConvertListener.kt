/*
 * Connects the converter's end callback to a suspended coroutine. isCompleted is a box supplied by
 * the caller, so anyone else holding it sees the flag set here. The result is false when success
 * is false or the output file is missing, and outPath is not read.
 */
package listener

import app.bridge.CoroutineCancelLogger
import com.jieli.bmp_convert.OnConvertListener
import java.io.File
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CancellableContinuation

/**
 * Resumes the conversion once with whether it succeeded and the output file exists; nothing is
 * resumed when it already completed or the coroutine is no longer active.
 */
class BmpConvertListener(
    private val isCompleted: Ref.BooleanRef,
    private val outputFile: File,
    private val cont: CancellableContinuation<Boolean>,
) : OnConvertListener {
    @Suppress("UNCHECKED_CAST")
    override fun onConvertEnd(success: Boolean, outPath: String) {
        if (isCompleted.element || !cont.isActive) return
        isCompleted.element = true
        cont.resume(success && outputFile.exists(), CoroutineCancelLogger.instanceZero as (Throwable) -> Unit)
    }
}
