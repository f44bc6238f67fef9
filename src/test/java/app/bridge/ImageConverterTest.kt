/*
 * Drives convertToBin on a Robolectric MainActivity and reads the written BMP headers as
 * little-endian values. Every test gets a fresh activity and temporary folder. events records the
 * last map pushed to the event sink. Replies are polled on the main looper because the conversion
 * runs on a background dispatcher.
 */
package app.bridge

import android.graphics.Bitmap
import android.graphics.Color
import android.os.Looper
import app.channel.MethodInvocation
import com.ipstube.ipstube.MainActivity
import java.io.File
import java.nio.ByteBuffer
import java.nio.ByteOrder
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class ImageConverterTest {
    @get:Rule
    val folder = TemporaryFolder()
    private val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
    private val events = Reply().also { activity.imageConverter.eventSink = it }

    /** A 3 x 2 PNG whose bottom-left pixel is red and the rest blue. */
    private fun png(): String {
        val bitmap = Bitmap.createBitmap(3, 2, Bitmap.Config.ARGB_8888)
        bitmap.eraseColor(Color.BLUE)
        // Pixel (0, 1) is the bottom-left one; BMP stores rows bottom-up, so it becomes the first
        // pixel after the header.
        bitmap.setPixel(0, 1, Color.RED)
        val file = folder.newFile("in.png")
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        return file.path
    }

    /** Sends convertToBin and idles the main looper until the reply comes. */
    private fun convert(input: String, output: String, format: Int): Any? {
        val reply = Reply()
        activity.imageConverter.onMethodCall(MethodInvocation("convertToBin", mapOf("filePath" to input, "outputPath" to output, "format" to format)), reply)
        // Up to 500 rounds of idling plus a 10 ms sleep, about five seconds in all.
        repeat(500) {
            if (reply.value != null) return reply.value
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        return reply.value
    }

    private fun header(file: File) = ByteBuffer.wrap(file.readBytes()).order(ByteOrder.LITTLE_ENDIAN)

    @Test
    fun convertsAPngToA24BitBmp() {
        val out = File(folder.root, "out/image.bmp")
        assertEquals(true, convert(png(), out.path, 1))
        val bmp = header(out)
        assertEquals("BM", String(out.readBytes(), 0, 2))
        // A row of 3 pixels at 3 bytes each is 9 bytes, padded to 12. Two rows after the 54-byte
        // header make 78, the file size stored at offset 2.
        assertEquals(54 + 12 * 2, bmp.getInt(2))
        assertEquals(54 + 12 * 2, out.length().toInt())
        assertEquals(3, bmp.getInt(18))
        assertEquals(2, bmp.getInt(22))
        assertEquals(24, bmp.getShort(28).toInt())
        // The first pixel is stored as blue, green, red, so the bytes 00 00 FF, read little-endian
        // and masked to 24 bits, give 0xFF0000.
        assertEquals(0xFF0000, bmp.getInt(54) and 0xFFFFFF)
        assertEquals(mapOf("success" to true, "path" to out.path, "message" to null), events.value)
        // No temp_bitmap_ file may remain in the external files directory after a conversion.
        assertTrue(activity.getExternalFilesDir(null)!!.list()!!.none { it.startsWith("temp_bitmap_") })
    }

    @Test
    fun format3WritesRgb565() {
        val out = File(folder.root, "image.bmp")
        assertEquals(true, convert(png(), out.path, 3))
        val bmp = header(out)
        assertEquals(16, bmp.getShort(28).toInt())
        // Compression 3 means bit fields: 12 bytes of masks follow the 54-byte header, making 66.
        // A row of 3 two-byte pixels pads from 6 to 8 bytes, and pure red in RGB565 is 0xF800.
        assertEquals(3, bmp.getInt(30))
        assertEquals(66 + 8 * 2, out.length().toInt())
        assertEquals(0xF800, bmp.getShort(66).toInt() and 0xFFFF)
    }

    @Test
    fun failuresAreReported() {
        val missing = File(folder.root, "missing.png").path
        assertEquals("error DECODE_ERROR: 无法解码图片: $missing", convert(missing, File(folder.root, "a.bmp").path, 1))
        // The output's parent is a regular file, so the conversion fails. The reply is false and
        // the failure event has a null path.
        val blocked = File(folder.newFile("file"), "image.bmp").path
        assertEquals(false, convert(png(), blocked, 1))
        assertEquals(mapOf("success" to false, "path" to null, "message" to "转换失败"), events.value)
    }
}
