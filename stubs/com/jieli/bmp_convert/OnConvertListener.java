// Stand-in for Jieli's BMP converter (not served): the listener told when a conversion ends.
package com.jieli.bmp_convert;

public interface OnConvertListener {
    void onConvertEnd(boolean success, String outPath);
}
