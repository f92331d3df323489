package com.weltevo.wyzj.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * Upload overlay on a picture: the part not yet uploaded is shaded from the top, with the
 * percentage (or a status text such as "压缩中") in the middle.
 */
public class ProgressUpload extends View {
    private final Paint mShade = new Paint();
    private final Paint mText = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int mProgress;
    private String mProText;

    public ProgressUpload(Context context, AttributeSet attrs) {
        super(context, attrs);
        mShade.setColor(Color.parseColor("#80000000"));
        mText.setColor(Color.WHITE);
        mText.setTextAlign(Paint.Align.CENTER);
        mText.setTextSize(12 * getResources().getDisplayMetrics().scaledDensity);
    }

    public void setProgress(int progress) {
        mProgress = Math.max(0, Math.min(100, progress));
        mProText = null;
        invalidate();
    }

    public void setProText(String proText) {
        mProText = proText;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawRect(0, 0, getWidth(), getHeight() * (100 - mProgress) / 100f, mShade);
        String text = mProText != null ? mProText : mProgress + "%";
        canvas.drawText(text, getWidth() / 2f, (getHeight() - mText.ascent() - mText.descent()) / 2f, mText);
    }
}
