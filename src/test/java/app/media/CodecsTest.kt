/*
 * Registers one fake AVC decoder in Robolectric's shadow codec list and checks how
 * MediaCodecListAdapter counts and reads it. It then checks CodecKey equality and hashing, and the
 * order DescendingComparator gives. The decoder enables adaptive playback but requires secure
 * playback, so the adapter's two feature checks can be told apart.
 */
package app.media

import android.media.MediaCodecInfo.CodecCapabilities
import android.media.MediaFormat
import app.decoder.RankFunction
import app.playback.StreamFormat
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.MediaCodecInfoBuilder
import org.robolectric.shadows.ShadowMediaCodecList

@RunWith(RobolectricTestRunner::class)
class CodecsTest {
    @Test
    fun adapterReadsTheCodecList() {
        val capabilities = MediaCodecInfoBuilder.CodecCapabilitiesBuilder.newBuilder()
            .setMediaFormat(MediaFormat.createVideoFormat(MediaFormat.MIMETYPE_VIDEO_AVC, 64, 64).apply { setFeatureEnabled(CodecCapabilities.FEATURE_AdaptivePlayback, true) })
            .setIsEncoder(false)
            .setColorFormats(intArrayOf(CodecCapabilities.COLOR_FormatYUV420Flexible))
            .setRequiredFeatures(arrayOf(CodecCapabilities.FEATURE_SecurePlayback))
            .build()
        ShadowMediaCodecList.addCodec(MediaCodecInfoBuilder.newBuilder().setName("test.avc.decoder").setCapabilities(capabilities).build())
        // A decoder that requires secure playback is not a regular codec: only a list of all codecs holds it.
        assertEquals(0, MediaCodecListAdapter(0, false, false).getCodecCount())
        // With both flags false and true as the third argument, the decoder is counted, as it is
        // with 1, true, false below.
        assertEquals(1, MediaCodecListAdapter(0, false, true).getCodecCount())
        val adapter = MediaCodecListAdapter(1, true, false)
        val info = adapter.getCodecInfo(0)
        assertEquals(1, adapter.getCodecCount())
        assertEquals("test.avc.decoder", info.name)
        val codecCapabilities = info.getCapabilitiesForType(MediaFormat.MIMETYPE_VIDEO_AVC)
        // isFeatureRequired reads the required list, while supportsFeature reads enabled features:
        // adaptive playback is enabled, and tunneled playback was never set.
        assertTrue(adapter.isFeatureRequired(CodecCapabilities.FEATURE_SecurePlayback, codecCapabilities))
        assertTrue(adapter.supportsFeature(CodecCapabilities.FEATURE_AdaptivePlayback, MediaFormat.MIMETYPE_VIDEO_AVC, codecCapabilities))
        assertFalse(adapter.supportsFeature(CodecCapabilities.FEATURE_TunneledPlayback, MediaFormat.MIMETYPE_VIDEO_AVC, codecCapabilities))
    }

    @Test
    fun codecKeysMatchOnNameAndFlags() {
        val key = CodecKey("c2.decoder", true, false)
        assertEquals(key, CodecKey("c2.decoder", true, false))
        // The hash starts at 31 plus the name's hash and folds in each flag by 31, adding 1231 for
        // true and 1237 for false, the values Boolean.hashCode gives.
        assertEquals(((31 + "c2.decoder".hashCode()) * 31 + 1231) * 31 + 1237, key.hashCode())
        assertNotEquals(key, CodecKey("c2.decoder", true, true))
        assertNotEquals(key, CodecKey("c2.decoder", false, false))
        assertNotEquals(key, CodecKey("c2.other", true, false))
        assertNotEquals(key, "c2.decoder")
    }

    @Test
    fun comparatorsSortHighestFirst() {
        val format = StreamFormat()
        val supported = DecoderCandidate { it === format }
        val unsupported = DecoderCandidate { false }
        val failing = DecoderCandidate { throw DecoderQueryFailure() }
        // Kind 0 ranks candidates by whether they accept format, and the highest rank sorts first.
        // A candidate that throws DecoderQueryFailure ranks below one that simply answers false.
        val byMatch = DescendingComparator(ChannelHandler(format, 0), 0)
        assertEquals(listOf(supported, unsupported, failing), listOf(failing, unsupported, supported).sortedWith(byMatch))
        // Kind 1 ranks by the RankFunction's int, here the string length, so the longest string
        // comes first.
        val byLength = DescendingComparator(RankFunction { (it as String).length }, 1)
        assertEquals(listOf("ccc", "bb", "a"), listOf("a", "ccc", "bb").sortedWith(byLength))
    }
}
