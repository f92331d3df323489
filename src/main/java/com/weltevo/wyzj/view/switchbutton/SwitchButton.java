/*
 * Paints a CompoundButton as a pill-shaped track with a white round thumb, straight onto the
 * canvas. The checked state picks the track colour and the end where the thumb sits.
 * CompoundButton's own click handling toggles it.
 */
package com.weltevo.wyzj.view.switchbutton;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.CompoundButton;

/**
 * iOS-style on/off switch: a rounded track with a round thumb, toggled by a tap.
 * Listeners are the usual CompoundButton.OnCheckedChangeListener.
 */
public class SwitchButton extends CompoundButton {
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mRect = new RectF();

    public SwitchButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Clickable lets taps reach performClick, where CompoundButton toggles the checked state.
        setClickable(true);
        setBackground(null);
    }

    @Override
    public void setChecked(boolean checked) {
        super.setChecked(checked);
        // Repaints so the track colour and thumb follow each setChecked call.
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float density = getResources().getDisplayMetrics().density;
        // resolveSize honours exact or at-most specs from the parent; with density 2 and no
        // padding the wanted size is 88x52 px.
        setMeasuredDimension(resolveSize((int) (44 * density) + getPaddingLeft() + getPaddingRight(), widthMeasureSpec),
                resolveSize((int) (26 * density) + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        mRect.set(getPaddingLeft(), getPaddingTop(), getWidth() - getPaddingRight(), getHeight() - getPaddingBottom());
        // A radius of half the height makes both track ends semicircles.
        float radius = mRect.height() / 2;
        mPaint.setColor(isChecked() ? Color.parseColor("#4CD964") : Color.parseColor("#DDDDDD"));
        // Only the track dims when disabled; setColor(WHITE) resets alpha to opaque for the thumb.
        mPaint.setAlpha(isEnabled() ? 255 : 120);
        canvas.drawRoundRect(mRect, radius, radius, mPaint);
        // The thumb is 2dp smaller than the track's end cap and centred one radius in from the
        // chosen end, leaving a thin ring of track around it.
        float thumbRadius = radius - 2 * getResources().getDisplayMetrics().density;
        float cx = isChecked() ? mRect.right - radius : mRect.left + radius;
        mPaint.setColor(Color.WHITE);
        canvas.drawCircle(cx, mRect.centerY(), thumbRadius, mPaint);
    }
}
