/*
 * Wraps Glide so callers can show network or in-memory images in an ImageView with center crop and
 * a default drawable, or download an image to a given file path. Every request is started with the
 * application context from MyApplication, so loads are tied to the application's lifetime rather
 * than to any Activity or Fragment.
 */
package com.weltevo.wyzj.util;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.weltevo.wyzj.R;
import com.weltevo.wyzj.application.MyApplication;

import java.io.File;
import java.util.concurrent.ExecutionException;

public class GlideEngine {

    public static void loadCornerImage(ImageView iv, String imageUrl, RequestListener listener, float radius) {
        // The corner transform gets the application context and the caller's radius.
        CornerTransform cornerTransform=new CornerTransform(MyApplication.getInstance().getContext(), radius);
        ColorDrawable cd = new ColorDrawable(Color.GRAY);
        RequestOptions options = new RequestOptions().centerCrop()
                .placeholder(cd)// placeholder:加载过程显示的占位图
                .placeholder(R.drawable.default_image) // placeholder: 图片加载出来前，显示的图片
                .fallback(R.drawable.default_image) // fallback:url为空的时候使用的占位图
                .error(R.drawable.default_image).// error:图片加载失败时显示的图片
                transform(cornerTransform);
        // The listener is attached before into(), so it is told whether this load succeeded or
        // failed. The same default_image covers both a null URL and a failed load.
        Glide.with(MyApplication.getInstance().getContext()).load(imageUrl).apply(options).listener(listener).into(iv);
    }

    /**
     * defaultImg is a drawable resource id used for the in-progress, null-source and error states
     * alike.
     */
    public static void loadImage(String imgUrl, ImageView imageView, int defaultImg, RequestListener requestListener) {
        RequestOptions options = new RequestOptions().centerCrop()
                .placeholder(defaultImg) // placeholder:加载过程中的占位图
                .fallback(defaultImg) //当url为null时的加载图片
                .error(defaultImg); // error:当url加载失败时的加载图片
        Glide.with(MyApplication.getInstance().getContext()).load(imgUrl).apply(options).listener(requestListener).into(imageView);
    }

    /**
     * Uses the same options as the URL overload, so a null byte array shows defaultImg through
     * fallback.
     */
    public static void loadImage(byte[] bytes, ImageView imageView, int defaultImg, RequestListener requestListener) {
        RequestOptions options = new RequestOptions().centerCrop()
                .placeholder(defaultImg) // placeholder:加载过程中的占位图
                .fallback(defaultImg) //当url为null时的加载图片
                .error(defaultImg); // error:当url加载失败时的加载图片
        Glide.with(MyApplication.getInstance().getContext()).load(bytes).apply(options).listener(requestListener).into(imageView);
    }

    public static void loadImage(String realPath, String imgUrl) {
        try {

            // submit().get() blocks until Glide has the file, so this overload has to run on a
            // background thread.
            File result = Glide.with(MyApplication.getInstance().getContext())
                    .asFile()
                    .load(imgUrl)
                    .submit()
                    .get();
            // The downloaded file is moved to realPath. When the rename fails, for example because
            // the target directory is missing, the only reaction is a call to the empty
            // LogUtil.print.
            if (!result.renameTo(new File(realPath))) {
                LogUtil.print("移动失败");
            }
        } catch (InterruptedException e) {
            LogUtil.print("Glide加载本地图片异常："+e);
            // Restores the interrupt flag so code further up this thread can still see the
            // interruption.
            Thread.currentThread().interrupt();
        } catch (ExecutionException e) {
            LogUtil.print("Glide加载本地图片异常2："+e);
        }
    }

}
