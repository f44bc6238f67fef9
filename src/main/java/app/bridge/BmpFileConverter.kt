/*
 * Writes the Bitmap to a temporary PNG, hands that file to BmpConvert, and suspends until the
 * conversion reports back with true or false. The continuation, the output file and a completion
 * flag all go to BmpConvertListener. The same flag guards the failure path here, so this path
 * never resumes a continuation that is already completed. The temporary PNG is deleted on every
 * exit path.
 */
package app.bridge

import android.content.Context
import android.graphics.Bitmap
import android.util.Log
import com.jieli.bmp_convert.BmpConvert
import java.io.File
import java.io.FileOutputStream
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.suspendCancellableCoroutine
import listener.BmpConvertListener

/**
 * BMP文件转换器 - 负责将位图转换为BMP文件
 */
class BmpFileConverter(
    private val context: Context,
    private val bitmap: Bitmap,
    private val outputPath: String,
    private val format: Int,

) {

    /**
     * 转换为BMP文件
     */
    suspend fun convert(): Boolean {
        // Declared outside the try so the finally block can still delete the file when a later
        // step throws.
        var tempBitmapFile: File? = null
        return try {
            val outputFile = File(outputPath)
            // Only the output file's parent directories are created.
            outputFile.parentFile?.mkdirs() // Ensure the directory exists

            // 创建临时文件保存Bitmap
            // 获取应用的专用存储目录
            val appDir = context.getExternalFilesDir(null)
            // The millisecond timestamp keeps temporary files from separate calls apart, unless
            // two calls start in the same millisecond.
            tempBitmapFile = File(appDir, "temp_bitmap_${System.currentTimeMillis()}.png")
            val fout = FileOutputStream(tempBitmapFile)
            // PNG is lossless and ignores the quality value, so the converter reads the exact
            // pixels of the bitmap.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, fout)
            fout.close()

            val converter = BmpConvert()

            // 转换模式
            val convertMode = if(format == 3){
                6
            } else{1}

            // Both the listener and the catch below receive this flag. The catch checks and sets
            // it before resuming.
            val isCompleted = Ref.BooleanRef()
            suspendCancellableCoroutine<Boolean> { cont ->
                try {
                    val callback = BmpConvertListener(
                        isCompleted, outputFile, cont,
                    )

                    converter.bitmapConvert(
                        convertMode,
                        tempBitmapFile!!.absolutePath, // Use absolute path
                        outputFile.absolutePath, // Always use absolute path
                        callback
                    )
                } catch (e: Exception) {
                    Log.e("ImageConverter", "调用BmpConvert异常", e)
                    if (!isCompleted.element && cont.isActive) {
                        isCompleted.element = true
                        // Resuming with false ends the suspension, so convert returns false
                        // instead of staying suspended.
                        cont.resume(false) { _ -> }
                    }
                }
            }
        } catch (e: Exception) {
            Log.e("ImageConverter", "转换异常", e)
            // A failure in any earlier step, such as an I/O error while writing the PNG, gives
            // false instead of propagating.
            false // 返回失败结果
        } finally {
            // 清理临时文件
            if (tempBitmapFile != null && tempBitmapFile.exists()
            ) {
                tempBitmapFile.delete()
            }
        }
    }

}
