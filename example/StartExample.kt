// The start example: it does the Flutter side's part under Robolectric. It starts MainActivity,
// reads a file of calls (one a line: channel, method, JSON arguments; channels auth and image),
// sends each to the channel's handler, waits for the reply and prints it, with every event that
// the image plugin pushes. Only the README's start command runs it; the test run leaves it out.
package example

import android.os.Looper
import android.telephony.TelephonyManager
import app.channel.MethodInvocation
import app.reply.PendingResult
import com.ipstube.ipstube.MainActivity
import java.io.File
import org.json.JSONObject
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * Every call gets a fresh Printer, whose answered flag ends the wait loop, while one Printer stays
 * on the image plugin's event sink for the whole run. The calls file is read once and blank lines
 * are dropped. Each remaining line is echoed first, then followed by its reply or by a no-reply
 * notice.
 */
@RunWith(RobolectricTestRunner::class)
class StartExample {
    @Test
    fun run() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // With the system property sim set to absent, the shadowed telephony service reports no
        // SIM before the first call, so calls that check the SIM see none.
        if (System.getProperty("sim") == "absent") {
            shadowOf(activity.getSystemService(TelephonyManager::class.java)).setSimState(TelephonyManager.SIM_STATE_ABSENT)
        }
        activity.imageConverter.eventSink = Printer("  event")
        for (line in File(System.getProperty("calls", "example/calls.txt")).readLines().filter { it.isNotBlank() }) {
            // The line is split into at most three parts, so JSON arguments keep their inner
            // spaces. A line without arguments sends an empty map, and any first word other than
            // auth goes to the image plugin.
            val parts = line.split(" ", limit = 3)
            val handler = if (parts[0] == "auth") activity.loginChannel else activity.imageConverter
            val reply = Printer("  reply")
            println(line)
            handler.onMethodCall(MethodInvocation(parts[1], toMap(JSONObject(parts.getOrElse(2) { "{}" }))), reply)
            // Each round idles the main looper and sleeps 10 ms, giving a reply posted from a
            // background thread about ten seconds; once answered, the remaining rounds do nothing.
            repeat(1000) {
                if (!reply.answered) {
                    shadowOf(Looper.getMainLooper()).idle()
                    Thread.sleep(10)
                }
            }
            if (!reply.answered) println("  no reply")
        }
    }

    /**
     * Nested JSONObjects become nested maps recursively; any other value, including arrays, is
     * passed on unchanged.
     */
    private fun toMap(json: JSONObject): Map<String, Any?> =
        json.keys().asSequence().associateWith { key -> json.get(key).let { if (it is JSONObject) toMap(it) else it } }

    /**
     * Any of the three reply kinds counts as the answer, and answered is never reset, so each call
     * needs its own Printer.
     */
    class Printer(private val label: String) : PendingResult {
        var answered = false

        override fun success(result: Any?) = print("$label: $result")

        override fun error(errorCode: String, errorMessage: String?, errorDetails: Any?) = print("$label: error $errorCode: $errorMessage")

        override fun notImplemented() = print("$label: not implemented")

        private fun print(text: String) {
            println(text)
            answered = true
        }
    }
}
