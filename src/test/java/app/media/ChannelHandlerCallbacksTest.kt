/*
 * ChannelHandler is built from a target object and an int kind, and these tests show the kind
 * deciding what each callback method does with that target. Each test wraps a different target,
 * calls one handler method, and checks what reached a fake listener, a Reply, or the target's own
 * fields. Fake listeners are reflection proxies that append each call's method name and first
 * argument to calls. One list therefore records the order of calls across several listeners within
 * a test.
 */
package app.media

import android.location.Location
import app.bridge.Reply
import app.captions.CaptionGroup
import app.engine.EngineHost
import app.engine.Offset
import app.extractor.StreamInfo
import app.keys.KeyResponder
import app.layout.Cursor
import app.layout.LayoutNode
import app.location.PositionCallback
import app.metadata.MetadataBundle
import app.playback.PlaybackEvent
import app.playback.PlaybackListener
import app.playback.PlaybackSession
import app.playback.PlaybackSettings
import app.playback.TrackRequest
import app.player.PlayerAttributes
import app.player.PlayerListener
import app.player.PlayerSize
import app.player.PlayerState
import app.player.TrackSet
import app.reply.CallContext
import app.selection.SelectionConfig
import app.selection.TrackChoice
import app.sessions.FixedSession
import app.status.StatusFlags
import app.status.StatusResponse
import app.subtitle.CueEntry
import app.subtitle.CueTimeline
import app.subtitle.TimedCue
import app.sync.SyncState
import app.tasks.PendingTask
import app.text.TextCues
import app.util.ValueConsumer
import app.video.FrameSize
import com.google.common.collect.ImmutableList
import java.lang.reflect.Proxy
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ChannelHandlerCallbacksTest {
    /**
     * JUnit makes a fresh test instance for each test method, so this list starts empty in every
     * test.
     */
    private val calls = mutableListOf<Pair<String, Any?>>()

    /** A listener of type T that records each call's method name and first argument. */
    private inline fun <reified T> recorder(): T = Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, method, args ->
        calls += method.name to args?.get(0)
        // The proxy returns null for every method, so it only suits listener methods that return
        // void or an object; a primitive return type would fail on unboxing.
        null
    } as T

    private fun task(successful: Boolean, result: Any?) = object : PendingTask {
        override fun isSuccessful() = successful
        override fun getResult() = result
    }

    private fun response(flags: StatusFlags?) = StatusResponse().apply { body.flags = flags }

    /**
     * The handler writes its answer into the Reply through the CallContext during
     * handleLoginResult, so value can be read straight after the call.
     */
    private fun settingsAnswer(task: PendingTask) = Reply().also { ChannelHandler(CallContext(it), 0).handleLoginResult(task) }.value

    @Test
    fun locationSettingsAnswer() {
        // A failed task or a null result gives this error text. Otherwise the answer is true when
        // either flag is true, and false when both flags are false or the flags are null.
        val failed = "error LOCATION_SETTINGS_FAILED: The location settings could not be read."
        assertEquals(failed, settingsAnswer(task(false, response(StatusFlags(true, true)))))
        assertEquals(failed, settingsAnswer(task(true, null)))
        assertEquals(true, settingsAnswer(task(true, response(StatusFlags(true, false)))))
        assertEquals(true, settingsAnswer(task(true, response(StatusFlags(false, true)))))
        assertEquals(false, settingsAnswer(task(true, response(StatusFlags(false, false)))))
        assertEquals(false, settingsAnswer(task(true, response(null))))
    }

    @Test
    fun playerChangesReachTheListener() {
        val listener = recorder<PlayerListener>()
        val state = PlayerState()
        val attributes = PlayerAttributes()
        val cues = TextCues()
        val size = PlayerSize()
        // The host gets its own PlayerState, distinct from state, so the assertion proves that
        // kind 25 passes the engine's state rather than the host itself.
        val host = EngineHost().apply { engine.playerState = PlayerState() }
        ChannelHandler(state, 22).applyChange(listener)
        ChannelHandler(attributes, 23).applyChange(listener)
        ChannelHandler(cues, 24).applyChange(listener)
        ChannelHandler(host, 25).applyChange(listener)
        ChannelHandler(size, 26).applyChange(listener)
        assertEquals(listOf("onStateChanged" to state, "onAttributesChanged" to attributes, "onTextChanged" to cues,
            "onStateChanged" to host.engine.playerState, "onSizeChanged" to size), calls)
        val cursor = Cursor(10, 4)
        // With a LayoutNode and an Offset, the change moves the cursor by the offset: (10, 4) plus
        // (3, -2) gives (13, 2).
        ChannelHandler(LayoutNode(), Offset(3, -2)).applyChange(cursor)
        assertEquals(13 to 2, cursor.x to cursor.y)
    }

    @Test
    fun cuesAreStoredAndEmittedFromTheOutputStart() {
        val emitted = mutableListOf<Any?>()
        val timeline = CueTimeline(100, ValueConsumer { emitted += it })
        // Both entries are stored in the timeline in arrival order. Only the one at 150, past the
        // output start of 100, is passed to the consumer; the one at 50 is not.
        ChannelHandler(timeline, 8).accept(CueEntry(50, listOf("early"), 10))
        ChannelHandler(timeline, 8).accept(CueEntry(150, listOf("late"), 10))
        assertEquals(listOf(50L, 150L), timeline.entries.map { it.startTime })
        assertEquals(listOf(timeline.entries[1]), emitted)
        // With this output start, the entry at 50 is emitted as well.
        val unset = CueTimeline(-9223372036854775807L, ValueConsumer { emitted += it })
        ChannelHandler(unset, 8).accept(CueEntry(50, listOf("early"), 10))
        assertEquals(unset.entries[0], emitted.last())
        val entry = CueEntry(0, listOf("cue"), 1)
        val builder = ImmutableList.builder<CueEntry>()
        // Kind 9 with a list builder only appends the entry to the builder.
        ChannelHandler(builder, 9).accept(entry)
        assertEquals(listOf(entry), builder.build())
    }

    @Test
    fun selectionTimeAndSession() {
        val config = SelectionConfig()
        val group = TrackSet(3)
        // With renderer index 2 and a three-track set, one TrackChoice is made per track. Track i
        // is paired with support value i, and every choice shares the same config.
        val choices = ChannelHandler(config, 0).buildSampleList(2, group, intArrayOf(4, 5, 6)).map { it as TrackChoice }
        assertEquals(listOf(0 to 4, 1 to 5, 2 to 6), choices.map { it.trackIndex to it.support })
        assertSame(config, choices[2].config)
        assertEquals(2, choices[2].rendererIndex)
        val mapper = ChannelHandler(StreamInfo(44100, 1000), 0)
        // The mapper scales by 44100 per million, so 10_000 gives 441. An input of 1_000_000 would
        // give 44100 but is held at 999, one below 1000, and a negative input gives 0.
        assertEquals(441L, mapper.toSampleTime(10_000))
        assertEquals(999L, mapper.toSampleTime(1_000_000))
        assertEquals(0L, mapper.toSampleTime(-5))
        val session = FixedSession()
        // The handler hands back its own session whatever the request.
        assertSame(session, ChannelHandler(session, 0).getSelection(TrackRequest()))
    }

    @Test
    fun playbackListenerKinds() {
        val listener = recorder<PlaybackListener>()
        val settings = PlaybackSettings()
        val captions = CaptionGroup()
        // The player gets its own settings, so the assertion shows that kind 18 forwards
        // session.player.settings and not settings.
        val session = PlaybackSession().apply { player.settings = PlaybackSettings() }
        val metadata = MetadataBundle()
        val event = PlaybackEvent()
        val frameSize = FrameSize()
        listOf(16 to settings, 17 to captions, 18 to session, 19 to metadata, 20 to event, 21 to frameSize)
            .forEach { (kind, target) -> ChannelHandler(target, kind).attachTo(listener) }
        assertEquals(listOf("onSettingsChanged" to settings, "onCaptionsChanged" to captions, "onSettingsChanged" to session.player.settings,
            "onMetadata" to metadata, "onEvent" to event, "onFrameSizeChanged" to frameSize), calls)
    }

    @Test
    fun locationSyncAndKeyReplies() {
        val callback = recorder<PositionCallback>()
        val location = Location("gps")
        // The error arrives as onError with 2 as its first argument, and the location arrives as
        // onLocation.
        ChannelHandler(callback, 0).onLocationError(Exception("off"))
        ChannelHandler(callback, 0).onSuccess(location)
        assertEquals(listOf("onError" to 2, "onLocation" to location), calls)
        val sync = SyncState().also { it.pending = "next" }
        // Kind 13 copies pending into current when the status call succeeds.
        ChannelHandler(sync, 13).onSuccess(StatusResponse())
        assertEquals("next", sync.current)
        // Cleared so that only the key replies below are compared.
        calls.clear()
        // The outer handler wraps an inner one around the responder. A true handled flag gives
        // true, while a null object or a non-boolean handled value gives false.
        val reply = ChannelHandler(ChannelHandler(recorder<KeyResponder>(), 0), 0)
        reply.onKeyHandled(JSONObject("{\"handled\":true}"))
        reply.onKeyHandled(null)
        reply.onKeyHandled(JSONObject("{\"handled\":\"maybe\"}"))
        assertEquals(listOf("onHandled" to true, "onHandled" to false, "onHandled" to false), calls)
    }
}
