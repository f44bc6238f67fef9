/*
 * Abstracts access to the device codec list: codecs by index and count, plus feature support and
 * requirement checks against codec capabilities.
 */
package app.media;

import android.media.MediaCodecInfo;

public interface CodecList {
    MediaCodecInfo getCodecInfo(int index);

    boolean isFeatureRequired(String feature, MediaCodecInfo.CodecCapabilities codecCapabilities);

    int getCodecCount();

    boolean supportsFeature(String feature, String mimeType, MediaCodecInfo.CodecCapabilities codecCapabilities);

    boolean isAvailable();
}
