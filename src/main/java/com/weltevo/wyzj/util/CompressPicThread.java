package com.weltevo.wyzj.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Message;

import java.io.ByteArrayOutputStream;

/**
 * Fetches a picture and makes a share thumbnail of it: at most THUMB_SIDE pixels a side, JPEG
 * quality lowered until it fits in 32 KB. The bytes go to the handler as msg.obj; an empty array
 * when the picture can't be had.
 */
public class CompressPicThread extends Thread {
    private static final int THUMB_SIDE = 150;
    private static final int MAX_BYTES = 32 * 1024;
    private final String url;
    private final Handler handler;

    public CompressPicThread(String url, Handler handler) {
        this.url = url;
        this.handler = handler;
    }

    @Override
    public void run() {
        byte[] bytes = FileUtil.download(url);
        Bitmap bitmap = bytes == null ? null : BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
        byte[] result = new byte[0];
        if (bitmap != null) {
            float scale = Math.min(1f, (float) THUMB_SIDE / Math.max(bitmap.getWidth(), bitmap.getHeight()));
            Bitmap thumb = Bitmap.createScaledBitmap(bitmap, Math.max(1, Math.round(bitmap.getWidth() * scale)),
                    Math.max(1, Math.round(bitmap.getHeight() * scale)), true);
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            int quality = 100;
            do {
                out.reset();
                thumb.compress(Bitmap.CompressFormat.JPEG, quality, out);
                quality -= 10;
            } while (out.size() > MAX_BYTES && quality > 0);
            result = out.toByteArray();
        }
        Message msg = handler.obtainMessage();
        msg.obj = result;
        handler.sendMessage(msg);
    }
}
