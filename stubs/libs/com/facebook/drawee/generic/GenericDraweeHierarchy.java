// Stand-in for Fresco 1.13's GenericDraweeHierarchy: the real Fresco needs its native image
// pipeline (.so loaded by SoLoader), which cannot load under Robolectric on a JVM.
// Holds the placeholder and the border of one SimpleDraweeView.
package com.facebook.drawee.generic;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.widget.ImageView;

public class GenericDraweeHierarchy {
    private final ImageView view;
    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private RoundingParams roundingParams;
    private int placeholderResId;

    public GenericDraweeHierarchy(ImageView view) {
        this.view = view;
        borderPaint.setStyle(Paint.Style.STROKE);
    }

    public void setPlaceholderImage(int resId) {
        placeholderResId = resId;
        if (view.getDrawable() == null && resId != 0) view.setImageResource(resId);
    }

    public int getPlaceholderImage() {
        return placeholderResId;
    }

    public void setRoundingParams(RoundingParams params) {
        roundingParams = params;
        view.invalidate();
    }

    /** Draws the border of the rounding params, if any, over the image. */
    public void drawBorder(Canvas canvas) {
        if (roundingParams == null || roundingParams.borderWidth <= 0) return;
        float half = roundingParams.borderWidth / 2;
        borderPaint.setStrokeWidth(roundingParams.borderWidth);
        borderPaint.setColor(roundingParams.borderColor);
        canvas.drawRect(half, half, view.getWidth() - half, view.getHeight() - half, borderPaint);
    }
}
