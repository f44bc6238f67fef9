/*
 * Value key for a codec made of its name plus secure and software flags, with equals and hashCode
 * over all three so equal keys collide in hash maps.
 */
package app.media;

import android.text.TextUtils;

import app.hashing.HashUtil;

public final class CodecKey {
    public final String name;
    public final boolean secure;
    public final boolean software;

    public CodecKey(String name, boolean secure, boolean software) {
        this.name = name;
        this.secure = secure;
        this.software = software;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // Requires the exact class, so subclasses never compare equal, and TextUtils.equals treats
        // two null names as equal.
        return other != null && other.getClass() == CodecKey.class && TextUtils.equals(this.name, ((CodecKey) other).name) && this.secure == ((CodecKey) other).secure && this.software == ((CodecKey) other).software;
    }

    @Override
    public final int hashCode() {
        // Uses 1231 and 1237 for true and false, the values Boolean.hashCode uses, folded in with
        // multiplier 31.
        return (HashUtil.mix(31, 31, this.name) + (this.secure ? 1231 : 1237)) * 31 + (this.software ? 1231 : 1237);
    }
}
