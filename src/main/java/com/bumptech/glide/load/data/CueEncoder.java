/*
 * Writes the cue list and then the duration into one Parcel and returns its bytes, so a reader
 * must take the list first and the long second. The Parcel is recycled only after marshall has
 * produced the array.
 */
package com.bumptech.glide.load.data;

import android.os.Parcel;

import java.util.List;

public final class CueEncoder {
    /**
     * Encodes the cue list and its duration into bytes.
     */
    public static byte[] encode(List cues, long duration) {
        Parcel parcel = Parcel.obtain();
        parcel.writeList(cues);
        parcel.writeLong(duration);
        byte[] bytes = parcel.marshall();
        parcel.recycle();
        return bytes;
    }
}
