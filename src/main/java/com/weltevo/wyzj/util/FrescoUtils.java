package com.weltevo.wyzj.util;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.facebook.drawee.view.SimpleDraweeView;

/** Loads pictures into SimpleDraweeViews with a placeholder; a null or empty URL shows the placeholder. */
public class FrescoUtils {
    private static FrescoUtils instance;

    public static synchronized FrescoUtils getInstance() {
        if (instance == null) {
            instance = new FrescoUtils();
        }
        return instance;
    }

    public void setImageUri(SimpleDraweeView view, String url, int placeholderRes) {
        if (view == null) {
            return;
        }
        view.getHierarchy().setPlaceholderImage(placeholderRes);
        view.setImageURI(url == null || url.trim().isEmpty() ? null : url.trim());
    }

    /** Shows a drawable resource, dropping any picture still loading into the view. */
    public void loadResPic(Context context, SimpleDraweeView view, int res) {
        Glide.with(context.getApplicationContext()).clear(view);
        view.setImageResource(res);
    }
}
