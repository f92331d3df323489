// Stand-in for Fresco 1.13's SimpleDraweeView: the real Fresco needs its native image pipeline
// (.so loaded by SoLoader), which cannot load under Robolectric on a JVM. An ImageView that loads
// its URI with Glide, showing the hierarchy's placeholder until (or instead of) the picture.
package com.facebook.drawee.view;

import android.content.Context;
import android.graphics.Canvas;
import android.net.Uri;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.facebook.drawee.generic.GenericDraweeHierarchy;

public class SimpleDraweeView extends ImageView {
    private GenericDraweeHierarchy hierarchy = new GenericDraweeHierarchy(this);

    public SimpleDraweeView(Context context) {
        super(context);
    }

    public SimpleDraweeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SimpleDraweeView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public GenericDraweeHierarchy getHierarchy() {
        return hierarchy;
    }

    public void setHierarchy(GenericDraweeHierarchy hierarchy) {
        this.hierarchy = hierarchy;
        invalidate();
    }

    @Override
    public void setImageURI(Uri uri) {
        setImageURI(uri == null ? null : uri.toString());
    }

    public void setImageURI(String uri) {
        int placeholder = hierarchy.getPlaceholderImage();
        if (uri == null || uri.isEmpty()) {
            Glide.with(getContext().getApplicationContext()).clear(this);
            setImageDrawable(null);
            if (placeholder != 0) setImageResource(placeholder);
            return;
        }
        RequestOptions options = new RequestOptions();
        if (placeholder != 0) options = options.placeholder(placeholder).error(placeholder);
        Glide.with(getContext().getApplicationContext()).load(uri).apply(options).into(this);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (hierarchy != null) hierarchy.drawBorder(canvas);
    }
}
