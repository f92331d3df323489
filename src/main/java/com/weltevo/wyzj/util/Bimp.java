package com.weltevo.wyzj.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

public class Bimp {
    private static final int MAX_SIDE = 1280;

    /**
     * Decodes the picture at path scaled down by a power of two until both sides are at most
     * MAX_SIDE pixels. Null when the file cannot be decoded.
     */
    public static Bitmap compressionToBitmap(String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        int sample = 1;
        while (options.outWidth / sample > MAX_SIDE || options.outHeight / sample > MAX_SIDE) {
            sample *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sample;
        return BitmapFactory.decodeFile(path, options);
    }
}
