/*
 * Image helpers for universal-image-loader and Bitmap conversion. Two builders of display options
 * share memory and disk caching and a 1/8 decode sample, and differ only in their placeholder
 * drawable. The other methods convert between Bitmap, PNG bytes and a Base64 data URI, and back
 * again. bitmapToBase64 builds on bitmapToBytes, and bytesToBitmap reverses bitmapToBytes.
 */
package com.quasavel.platform.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Base64;

import com.quasavel.platform.awchina.R;
import com.quasavel.platform.common.util.SLog;
import com.nostra13.universalimageloader.core.DisplayImageOptions;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;

public final class ImageUtils {
    /**
     * Will create options with default_large and in_sample_size.
     *
     * @return options to be used with universal-image-loader.
     */
    public static DisplayImageOptions createLargeDisplayOptions() {
        // An inSampleSize of 8 decodes each side at one eighth, so a 1600x1200 image loads as
        // 200x150. The same placeholder covers loading, an empty URI and failure.
        final int LARGE_ICON_SIZE = 8;
        BitmapFactory.Options factoryOptions = new BitmapFactory.Options();
        factoryOptions.inSampleSize = LARGE_ICON_SIZE;
        return new DisplayImageOptions.Builder().
                cacheInMemory(true).
                cacheOnDisk(true).
                showImageOnLoading(R.drawable.default_large).
                showImageForEmptyUri(R.drawable.default_large).
                showImageOnFail(R.drawable.default_large).
                decodingOptions(factoryOptions).
                build();
    }

    public static byte[] bitmapToBytes(Bitmap bitmap) {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        // PNG is lossless, so the quality argument 100 has no effect on the output, and alpha is
        // kept.
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, bytes);
        return bytes.toByteArray();
    }

    /**
     * Will create options with default_small and in_sample_size.
     *
     * @return options to be used with universal-image-loader.
     */
    public static DisplayImageOptions createSmallDisplayOptions() {
        // Same sampling and caching as the large options; only the default_small placeholder
        // differs.
        final int SMALL_ICON_SIZE = 8;
        BitmapFactory.Options factoryOptions = new BitmapFactory.Options();
        factoryOptions.inSampleSize = SMALL_ICON_SIZE;
        return new DisplayImageOptions.Builder().
                cacheInMemory(true).
                cacheOnDisk(true).
                showImageOnLoading(R.drawable.default_small).
                showImageForEmptyUri(R.drawable.default_small).
                showImageOnFail(R.drawable.default_small).
                decodingOptions(factoryOptions).
                build();
    }

    public static String bitmapToBase64(Bitmap bitmap) {
        //将Bitmap转换成字符串
        String string = null;
        byte[] bytes = ImageUtils.bitmapToBytes(bitmap);
        // NO_WRAP leaves out line breaks, so the prefixed result is one unbroken data URI.
        String base64 = Base64.encodeToString(bytes, Base64.NO_WRAP);

        String image_B64_str_head = "data:image/png;base64,";
        string = image_B64_str_head + base64;

        // The log line carries the full encoded image, so its length grows with the bitmap.
        SLog.d("ImageUtils", "IamgeUtils.java 转换Bitmap到Base64... 结果：" + string);
        return string;
    }

    public static Bitmap bytesToBitmap(byte[] bytes) {

        ByteArrayInputStream inputStream = new ByteArrayInputStream(bytes);
        // decodeStream returns null when the bytes are not a decodable image, and that null is
        // passed straight back to the caller.
        Bitmap bm = BitmapFactory.decodeStream(inputStream);

        //返回一个Bitmap
        return bm;
    }

}
