/*
 * Handles the image channel. convertToBin reads its three arguments and then runs
 * ImageBinConverter on an IO coroutine, passing this plugin, the context and the caller's result,
 * so onMethodCall returns before any conversion work. The tests see a true or false reply, and on
 * the event sink a map with success, path and message, which is sendConvertResult's shape.
 */
package com.ipstube.ipstube.thirdSDK

import android.content.Context
import android.graphics.Bitmap
import app.bridge.BmpFileConverter
import app.bridge.ImageBinConverter
import app.channel.CallHandler
import app.channel.CallResult
import app.channel.MethodInvocation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Image channel: convertToBin turns an image file into a BMP off the main thread, answers the call
 * on the main thread and pushes the outcome to the event sink that the host set.
 */
class JiaqiAndroidImageConverterPlugin(private val context: Context) : CallHandler {
    var eventSink: CallResult? = null
    private val scope = CoroutineScope(Dispatchers.IO)

    override fun onMethodCall(call: MethodInvocation, result: CallResult) {
        if (call.method != "convertToBin") {
            result.notImplemented()
            return
        }
        // These casts throw before anything is launched if an argument is missing or has another
        // type; format must arrive as an Int.
        val filePath = call.argument("filePath") as String
        val outputPath = call.argument("outputPath") as String
        val format = call.argument("format") as Int
        scope.launch {
            ImageBinConverter(filePath, this@JiaqiAndroidImageConverterPlugin, context, outputPath, format, result).convert()
        }
    }

    suspend fun convertToBinInternal(context: Context, bitmap: Bitmap, outputPath: String, format: Int): Boolean =
        BmpFileConverter(context, bitmap, outputPath, format).convert()

    fun sendConvertResult(success: Boolean, path: String?, message: String?) {
        // When no sink is set, the event is dropped without notice.
        eventSink?.success(mapOf("success" to success, "path" to path, "message" to message))
    }
}
