/*
 * Decodes an image file into a Bitmap shrunk to roughly fit a maximum width and height, in two
 * passes over the same file. A bounds-only decode reads the pixel size, and a sample size is
 * derived from it. The stream opened at the start is then decoded with RGB_565 pixels, which use
 * two bytes per pixel and no alpha. A file that cannot be opened gives null before any decoding.
 */
package com.quasavel.platform.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;

public final class BitmapFileDecoder {


    /**
     * 对路径制定的文件进行压缩
     *
     * @param pathName  图片绝对路径
     * @param maxWidth  图片宽度
     * @param maxHeight 图片高度
     */
    public static Bitmap decodeSampledBitmap(String pathName, int maxWidth,
                                             int maxHeight) {
        FileInputStream is = null;
        // The stream is opened before the bounds pass so that an unopenable path returns null
        // early; the finally block below closes it after the full decode and ignores close errors.
        try {
            is = new FileInputStream(pathName);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            return null;
        }
        final BitmapFactory.Options outBounds = new BitmapFactory.Options();
        // 不做多余的解析
        outBounds.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(pathName, outBounds);
        final int height = outBounds.outHeight;
        final int width = outBounds.outWidth;
        int inSampleSize = 1;
        // Sampling only starts when a side exceeds its limit, and the smaller ratio is rounded up.
        // For example, 4000x3000 into 1000x1000 gives a width ratio of 4.0 and a height ratio of
        // 3.0, so inSampleSize is 3.
        if (height > maxHeight || width > maxWidth) {
            final float heightRatio = (float) height / (float) maxHeight;
            final float widthRatio = (float) width / (float) maxWidth;
            inSampleSize = (int) Math.ceil(heightRatio < widthRatio ? heightRatio
                    : widthRatio);
        }
        outBounds.inSampleSize = inSampleSize;
        // The same options object is reused, so the bounds-only flag must be cleared here or the
        // second decode would again return no pixels.
        outBounds.inJustDecodeBounds = false;
        outBounds.inTempStorage = new byte[1024 * 100]; // 100K
        outBounds.inPreferredConfig = Bitmap.Config.RGB_565; // Android默认的色彩模式为ARGB_8888
        outBounds.inPurgeable = true;
        outBounds.inInputShareable = true;
        try {
            return BitmapFactory.decodeStream(is, null, outBounds);
        } finally {
            try {
                is.close();
            } catch (IOException e) {
            }
        }
    }
}
