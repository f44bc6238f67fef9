/*
 * Decodes an image file into a Bitmap and passes it to the plugin's convertToBinInternal with the
 * output path and format. The outcome is reported through the CallResult on the main dispatcher.
 * Each of the three outcomes runs its own suspend block on Dispatchers.Main: an undecodable file,
 * a finished conversion, or a thrown exception. Decoding and conversion themselves run on whatever
 * dispatcher calls convert.
 */
package app.bridge

import android.content.Context
import android.graphics.BitmapFactory
import com.ipstube.ipstube.thirdSDK.JiaqiAndroidImageConverterPlugin
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.channel.CallResult

class ImageBinConverter(
    private val filePath: String,
    private val plugin: JiaqiAndroidImageConverterPlugin,
    private val context: Context,
    private val outputPath: String,
    private val format: Int,
    private val callback: CallResult) {
    suspend fun convert() {
        try {
            // decodeFile returns null rather than throwing for a missing or undecodable image, so
            // that case is checked separately.
            val bitmap = BitmapFactory.decodeFile(filePath)
            if (bitmap == null) {
                withContext(
                    Dispatchers.Main,
                    ImageDecodeErrorSuspend(
                        callback,
                        filePath,
                        null
                    ) as suspend CoroutineScope.() -> Unit
                )
                // Returning here stops a failed decode from also reaching the result callback.
                return
            }

            val result = plugin.convertToBinInternal(context, bitmap, outputPath, format)
            withContext(
                Dispatchers.Main,
                ImageConvertResultSuspend(result, callback, plugin, outputPath, null) as suspend CoroutineScope.() -> Unit
            )
        } catch (e: Exception) {
            // Exceptions from decoding or from convertToBinInternal end up here and are reported
            // on Main instead of reaching the caller.
            withContext(
                Dispatchers.Main,
                ImageConvertErrorSuspend(
                    e,
                    callback,
                    plugin,
                    null
                ) as suspend CoroutineScope.() -> Unit
            )
        }
    }

}
