/*
 * Glide transformation that centre-crops each image to the target size and then rounds its
 * corners, with the radius turned from dp into pixels once, at construction. equals, hashCode and
 * the disk-cache key all depend on the ID and that pixel radius. Two instances with the same
 * radius therefore count as the same transformation.
 */
package com.weltevo.wyzj.util;

import android.content.Context;
import android.graphics.Bitmap;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;

import java.nio.ByteBuffer;
import java.security.MessageDigest;

/** Glide transformation: centre crop to the target size, then round the corners (radius in dp). */
public class CornerTransform extends BitmapTransformation {
    /**
     * A fixed id mixed into the hash and the disk-cache key.
     */
    private static final String ID = "com.weltevo.wyzj.util.CornerTransform";
    private final int radiusPx;

    public CornerTransform(Context context, float radiusDp) {
        // e.g. 4 dp at density 2.75 gives round(11.0) = 11 px.
        this.radiusPx = Math.round(radiusDp * context.getResources().getDisplayMetrics().density);
    }

    @Override
    protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
        // Cropping comes first, so the corners are rounded on the final target-size bitmap.
        Bitmap cropped = TransformationUtils.centerCrop(pool, toTransform, outWidth, outHeight);
        return TransformationUtils.roundedCorners(pool, cropped, radiusPx);
    }

    @Override
    public boolean equals(Object o) {
        // Equality depends only on the pixel radius, so instances built from different dp values
        // that round to the same pixels are equal.
        return o instanceof CornerTransform && ((CornerTransform) o).radiusPx == radiusPx;
    }

    @Override
    public int hashCode() {
        // Matches equals: equal radii give equal hashes.
        return ID.hashCode() * 31 + radiusPx;
    }

    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest) {
        messageDigest.update(ID.getBytes(CHARSET));
        // The radius is written as four big-endian bytes, so each radius gets its own cached
        // result.
        messageDigest.update(ByteBuffer.allocate(4).putInt(radiusPx).array());
    }
}
