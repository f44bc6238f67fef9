/*
 * Adapts android.media.MediaCodecList to CodecList: the codec array is fetched on the first count
 * or index query and reused afterwards, and feature checks delegate to the capabilities passed in.
 * `mode` is stored and switched on, but each method returns the same result for every mode.
 */
package app.media;

import android.media.MediaCodecInfo;
import android.media.MediaCodecList;

import app.decoder.CodecCatalog;

public final class MediaCodecListAdapter implements CodecList, CodecCatalog {
    public final int mode;

    /**
     * Either REGULAR_CODECS or ALL_CODECS, passed to MediaCodecList when the array is first
     * loaded.
     */
    public final int requestFlags;

    /**
     * Null until getCodecCount or getCodecInfo first runs; after that the same array is used and
     * never refreshed.
     */
    public MediaCodecInfo[] codecInfos;

    /**
     * Both branches set the same flags; for example, secure true with software false selects
     * ALL_CODECS.
     */
    public MediaCodecListAdapter(int mode, boolean secure, boolean software) {
        this.mode = mode;
        // Any special requirement asks MediaCodecList for all codecs instead of the regular ones
        switch (mode) {
            case 1:
                this.requestFlags = (!secure && !software) ? MediaCodecList.REGULAR_CODECS : MediaCodecList.ALL_CODECS;
                return;
            default:
                this.requestFlags = (!secure && !software) ? MediaCodecList.REGULAR_CODECS : MediaCodecList.ALL_CODECS;
                return;
        }
    }

    @Override
    public final boolean supportsFeature(String feature, String mimeType, MediaCodecInfo.CodecCapabilities codecCapabilities) {
        switch (this.mode) {
            case 0:
                return codecCapabilities.isFeatureSupported(feature);
            default:
                return codecCapabilities.isFeatureSupported(feature);
        }
    }

    @Override
    public final boolean isAvailable() {
        switch (this.mode) {
            case 0:
            default:
                return true;
        }
    }

    @Override
    public final boolean isFeatureRequired(String feature, MediaCodecInfo.CodecCapabilities codecCapabilities) {
        switch (this.mode) {
            case 0:
            default:
                return codecCapabilities.isFeatureRequired(feature);
        }
    }

    @Override
    public final int getCodecCount() {
        switch (this.mode) {
            case 0:
            default:
                // Lazy load shared with getCodecInfo, so whichever is called first builds the
                // list.
                if (this.codecInfos == null) {
                    this.codecInfos = new MediaCodecList(this.requestFlags).getCodecInfos();
                }

                return this.codecInfos.length;
        }
    }

    @Override
    public final MediaCodecInfo getCodecInfo(int index) {
        switch (this.mode) {
            case 0:
            default:
                if (this.codecInfos == null) {
                    this.codecInfos = new MediaCodecList(this.requestFlags).getCodecInfos();
                }

                // Valid indexes run from 0 to getCodecCount() - 1; anything else throws
                // ArrayIndexOutOfBoundsException.
                return this.codecInfos[index];
        }
    }
}
