package com.weltevo.wyzj.util;

import android.graphics.Bitmap;
import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

import com.weltevo.wyzj.network.okhttp.OKhttpUtils;

import okhttp3.HttpUrl;
import okhttp3.Request;
import okhttp3.Response;

public class FileUtil {

    /** Root of the external storage with a trailing "/", or null when it is not mounted. */
    public static String getSDPath() {
        if (!Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            return null;
        }
        return Environment.getExternalStorageDirectory().getAbsolutePath() + "/";
    }

    /** Writes the bitmap as JPEG to getSDPath() + "ybw_cache/" + name. */
    public static boolean saveImage(String name, Bitmap bitmap) {
        String sdPath = getSDPath();
        if (sdPath == null) {
            return false;
        }
        File file = new File(sdPath + "ybw_cache", name);
        file.getParentFile().mkdirs();
        try (OutputStream out = new FileOutputStream(file)) {
            return bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
    }

    /** Downloads url into dir/name on the calling (worker) thread. */
    public static boolean saveUrlImg(String url, String name, String dir) {
        byte[] bytes = download(url);
        if (bytes == null) {
            return false;
        }
        File file = new File(dir, name);
        file.getParentFile().mkdirs();
        try (OutputStream out = new FileOutputStream(file)) {
            out.write(bytes);
            return true;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
    }

    /** Fetches url synchronously through the app's client; null on any failure. */
    static byte[] download(String url) {
        HttpUrl httpUrl = url == null ? null : HttpUrl.parse(url);
        if (httpUrl == null) {
            return null;
        }
        try (Response response = OKhttpUtils.getInstance().getClient().newCall(new Request.Builder().url(httpUrl).build()).execute()) {
            return response.isSuccessful() ? response.body().bytes() : null;
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }
}
