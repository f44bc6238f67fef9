// Stand-in for Jieli's BMP converter (not served): a small working replacement that decodes an
// image and writes it as an uncompressed BMP, 24-bit for mode 1 and 16-bit RGB565 for mode 6.
package com.jieli.bmp_convert;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public final class BmpConvert {
    public void bitmapConvert(int mode, String inPath, String outPath, OnConvertListener listener) {
        Bitmap bitmap = BitmapFactory.decodeFile(inPath);
        boolean success = false;
        if (bitmap != null) {
            try (FileOutputStream out = new FileOutputStream(outPath)) {
                out.write(toBmp(bitmap, mode == 6 ? 16 : 24));
                success = true;
            } catch (IOException e) {
                success = false;
            }
        }
        listener.onConvertEnd(success, outPath);
    }

    private static byte[] toBmp(Bitmap bitmap, int bitsPerPixel) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int rowSize = (width * bitsPerPixel / 8 + 3) & ~3;
        // 16-bit pixels use BI_BITFIELDS, whose three colour masks follow the 40-byte info header.
        int headerSize = bitsPerPixel == 16 ? 66 : 54;
        ByteBuffer bmp = ByteBuffer.allocate(headerSize + rowSize * height).order(ByteOrder.LITTLE_ENDIAN);
        bmp.put((byte) 'B').put((byte) 'M').putInt(bmp.capacity()).putInt(0).putInt(headerSize)
                .putInt(40).putInt(width).putInt(height).putShort((short) 1).putShort((short) bitsPerPixel)
                .putInt(bitsPerPixel == 16 ? 3 : 0).putInt(rowSize * height).putInt(2835).putInt(2835).putInt(0).putInt(0);
        if (bitsPerPixel == 16) {
            bmp.putInt(0xF800).putInt(0x07E0).putInt(0x001F);
        }
        // Rows are stored bottom-up, each padded to four bytes.
        for (int y = height - 1; y >= 0; y--) {
            int rowStart = bmp.position();
            for (int x = 0; x < width; x++) {
                int c = bitmap.getPixel(x, y);
                if (bitsPerPixel == 16) {
                    bmp.putShort((short) (((c >> 8) & 0xF800) | ((c >> 5) & 0x07E0) | ((c >> 3) & 0x001F)));
                } else {
                    bmp.put((byte) c).put((byte) (c >> 8)).put((byte) (c >> 16));
                }
            }
            bmp.position(rowStart + rowSize);
        }
        return bmp.array();
    }
}
