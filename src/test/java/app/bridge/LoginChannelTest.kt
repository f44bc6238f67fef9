/*
 * Drives the login channel of a Robolectric MainActivity and checks each reply map, using the
 * shadow telephony service to change the SIM state and carrier name. oneClickLogin answers later
 * on the main looper, so these tests idle before reading the reply. A second login answers the
 * first at once with code 700000 and takes its place.
 */
package app.bridge

import android.os.Looper
import android.telephony.TelephonyManager
import app.channel.MethodInvocation
import app.reply.PendingResult
import com.ipstube.ipstube.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Records the one reply of a call: the success value, "error CODE" or "notImplemented". */
class Reply : PendingResult {
    var value: Any? = null

    override fun success(result: Any?) {
        value = result
    }

    override fun error(errorCode: String, errorMessage: String?, errorDetails: Any?) {
        value = "error $errorCode: $errorMessage"
    }

    override fun notImplemented() {
        value = "notImplemented"
    }
}

@RunWith(RobolectricTestRunner::class)
class LoginChannelTest {
    private val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
    private val telephony = shadowOf(activity.getSystemService(TelephonyManager::class.java))

    /**
     * authSdkInfo defaults to a non-blank value, while null, empty or blank values pass through so
     * the init checks can be exercised; uiConfig is always sent.
     */
    private fun call(method: String, authSdkInfo: String? = "sdk-secret"): Reply {
        val reply = Reply()
        activity.loginChannel.onMethodCall(MethodInvocation(method, mapOf("authSdkInfo" to authSdkInfo, "uiConfig" to mapOf("navText" to "Login"))), reply)
        return reply
    }

    private fun map(reply: Reply) = reply.value as Map<*, *>

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    @Test
    fun oneClickLoginAnswersATokenMap() {
        assertEquals(mapOf("success" to true, "code" to "init_success"), call("init").value)
        // After init, a login without authSdkInfo still succeeds, but its reply stays null until
        // the main looper idles.
        val login = call("oneClickLogin", null)
        assertNull(login.value)
        idle()
        assertEquals(true, map(login)["success"])
        assertEquals("600000", map(login)["code"])
        assertTrue((map(login)["token"] as String).startsWith("stand-in-token-"))
        // The manager's pending result is cleared once the login is answered.
        assertNull(activity.phoneAuth.result)
    }

    @Test
    fun initNeedsSdkInfo() {
        // A blank authSdkInfo is rejected, and preLogin with an empty one reports that init must
        // come first.
        assertEquals("error INVALID_AUTH_SDK_INFO: authSdkInfo is empty", call("init", " ").value)
        assertEquals("error SDK_NOT_INITIALIZED: call init with authSdkInfo first", call("preLogin", "").value)
        assertEquals("notImplemented", call("unknown").value)
    }

    @Test
    fun environmentAndPreLoginFollowTheSim() {
        telephony.setSimOperatorName("Test Carrier")
        assertEquals(mapOf("success" to true, "code" to "check_env_success", "available" to true, "carrierName" to "Test Carrier"), call("checkEnvAvailable").value)
        assertEquals(mapOf("success" to true, "code" to "pre_login_success"), call("preLogin").value)
        // With no SIM, checkEnvAvailable reports unavailable. Both preLogin and oneClickLogin then
        // answer NO_SIM without idling, and the login reply names the carrier set above as
        // vendorName.
        telephony.setSimState(TelephonyManager.SIM_STATE_ABSENT)
        assertEquals(false, map(call("checkEnvAvailable"))["available"])
        val preLogin = map(call("preLogin"))
        assertEquals(false to "NO_SIM", preLogin["success"] to preLogin["code"])
        val login = call("oneClickLogin")
        assertEquals("NO_SIM", map(login)["code"])
        assertEquals("Test Carrier", map(login)["vendorName"])
    }

    @Test
    fun aNewLoginAnswersThePendingOneAndQuitDropsIt() {
        val first = call("oneClickLogin")
        val second = call("oneClickLogin")
        // The first login is answered as failed, with code 700000, as soon as the second one
        // starts.
        assertEquals(mapOf("success" to false, "code" to "700000", "message" to "", "vendorName" to ""), first.value)
        assertNull(second.value)
        // quitLoginPage replies true and drops the second login, which stays unanswered even after
        // idling; a third login then gets its token.
        assertEquals(true, call("quitLoginPage").value)
        idle()
        assertNull(second.value)
        val third = call("oneClickLogin")
        idle()
        assertEquals("600000", map(third)["code"])
    }
}
