package com.quasavel.render;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;

import com.quasavel.engine.render.function.drawing.XferModes;
import com.quasavel.util.DebugFlags;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

/**
 * Cache of different resource types.
 */
public final class ResourceCache {

    private String basePath;
    private Map<String, Bitmap> bitmaps;
    private Map<String, Typeface> typefaces;

    /**
     * Instantiates caches.
     */
    public ResourceCache(String res) {
        // res is the resource directory; every file name resolves relative to it.
        basePath = res;
        bitmaps = new HashMap<String, Bitmap>();
        typefaces = new HashMap<String, Typeface>();
    }

    /**
     * Gets the bitmap with the provided file name and loads it if needed.
     */
    public final Bitmap getBitmap(String fileName) {
        Bitmap b = bitmaps.get(fileName);
        // A recycled entry counts as missing and is decoded again, replacing the stale bitmap.
        if ((b == null) || b.isRecycled()) {
            File f = new File(basePath, fileName);
            // If the file is absent, the cached value is returned as it is: null, or the recycled
            // bitmap.
            if (f.exists()) {
                try {
                    // decodeFile returns null for undecodable data. That null is stored, but it is
                    // retried on the next call because null counts as missing.
                    b = BitmapFactory.decodeFile(f.getAbsolutePath());
                    bitmaps.put(fileName, b);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        return b;
    }

    /**
     * Gets a copy of the bitmap combined with the specified colour. Builds it if needed.
     */
    public final Bitmap getColoredBitmap(String fileName, String toColour) {
        // For example, "face.png" with "#FF0000" gives "COLOR-BITMAP-face.png-#FF0000". Coloured
        // copies share the map with plain bitmaps under this prefix.
        String key = String.format("%s-%s-%s", "COLOR-BITMAP", fileName, toColour);
        Bitmap b = bitmaps.get(key);
        if (b == null || b.isRecycled()) {
            // The source goes through getBitmap, so it is cached under its plain name as well.
            Bitmap source = getBitmap(fileName);
            // A missing or undecodable file gives no coloured copy.
            if (source == null) {
                return null;
            }

            int w = source.getWidth();
            int h = source.getHeight();
            b = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);

            Canvas c = new Canvas(b);
            Paint p = new Paint();

            // fill entire thing with colour
            p.setAntiAlias(true);
            // parseColor accepts #RRGGBB, #AARRGGBB or a known colour name. Other text throws
            // IllegalArgumentException, which is not caught here.
            p.setColor(Color.parseColor(toColour));
            // The colour fills the whole area first; the bitmap is then composited over it with
            // the transfer mode below.
            c.drawRect(0, 0, w, h, p);

            // draw the bitmap on top with a transfer mode.
            p.reset();
            p.setAntiAlias(true);
            p.setDither(true);
            p.setFilterBitmap(true);
            p.setXfermode(XferModes.modes[6]);
            c.drawBitmap(source, 0, 0, p);

            bitmaps.put(key, b);
        }
        return b;
    }

    /**
     * Clears everything from the cache.
     */
    public final void clearAll() {
        // Only references are dropped; no bitmap is recycled here.
        bitmaps.clear();
        typefaces.clear();
    }

    /**
     * Gets the typeface with the specified name.
     */
    public final Typeface getTypeface(String fileName) {
        Typeface t = typefaces.get(fileName);
        // Typefaces have no staleness check. A failed load is not stored, so it is attempted again
        // on the next call.
        if (t == null) {
            File f = new File(basePath, fileName);
            if (f.exists()) {
                try {
                    t = Typeface.createFromFile(f);
                    typefaces.put(fileName, t);
                } catch (Exception e) {
                    DebugFlags.checkDebugFlagC();
                }
            }
        }
        return t;
    }

    /**
     * Clears all cached bitmaps.
     */
    public final void clearBitmaps() {
        try {
            bitmaps.clear();
        } catch (UnsupportedOperationException e) {
            DebugFlags.checkDebugFlagC();
        }
    }

    /**
     * Removes a colored version of a bitmap only.
     */
    public final void removeColoredBitmap(String fileName, String toColor) {
        // The key must match the one getColoredBitmap built, with the same colour text, or nothing
        // is removed.
        String key = String.format("%s-%s-%s", "COLOR-BITMAP", fileName, toColor);
        try {
            bitmaps.remove(key);
        } catch (UnsupportedOperationException e) {
            DebugFlags.checkDebugFlagC();
        }
    }

    /**
     * Removes a bitmap from the cache.
     */
    public final void removeBitmap(String fileName) {
        try {
            bitmaps.remove(fileName);
        } catch (UnsupportedOperationException e) {
            DebugFlags.checkDebugFlagC();
        }
    }

    /**
     * Removes a typeface from the cache.
     */
    public final void removeTypeface(String fileName) {
        try {
            typefaces.remove(fileName);
        } catch (UnsupportedOperationException e) {
            DebugFlags.checkDebugFlagC();
        }
    }
}
