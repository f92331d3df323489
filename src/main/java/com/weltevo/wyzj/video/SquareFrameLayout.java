/*
 * A frame layout that always measures itself as a square and passes each size change to the
 * listener set through SizeChangedNotifier.
 */
package com.weltevo.wyzj.video;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * Square FrameLayout
 */
public class SquareFrameLayout extends FrameLayout implements SizeChangedNotifier {

    public SquareFrameLayout(final Context context) {
        super(context);
    }

    public SquareFrameLayout(final Context context, final AttributeSet attrs) {
        super(context, attrs);
    }

    public SquareFrameLayout(final Context context, final AttributeSet attrs, final int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        final int width = MeasureSpec.getSize(widthMeasureSpec);
        final int height = MeasureSpec.getSize(heightMeasureSpec);

        // When both sizes are 0, the layout measures normally and then uses the smaller measured
        // side for both; for example, 200x120 becomes 120x120.
        if (width == 0 && height == 0) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            int smallDimen = Math.min(getMeasuredWidth(), getMeasuredHeight());
            setMeasuredDimension(smallDimen, smallDimen);
            return;
        }

        int dimen;
        // When one side is 0, the other is used, so 0x300 gives 300x300. When both are non-zero,
        // the smaller one is used, so 400x300 gives 300x300.
        if (width == 0 || height == 0) {
            dimen = Math.max(width, height);
        } else {
            dimen = Math.min(width, height);
        }

        // The side is wrapped in an EXACTLY spec and passed as both width and height, so the frame
        // and its children measure against the same square.
        dimen = MeasureSpec.makeMeasureSpec(dimen, MeasureSpec.EXACTLY);
        super.onMeasure(dimen, dimen);
    }

    /**
     * Holds at most one listener; setting a new one replaces the old one, and null turns
     * notification off.
     */
    private SizeChangedNotifier.Listener _OnSizeChangedListener;

    @Override
    public void setOnSizeChangedListener(Listener listener) {
        _OnSizeChangedListener = listener;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The listener is called after the superclass has handled the change and gets this view
        // with the new and old sizes.
        if (_OnSizeChangedListener != null)
            _OnSizeChangedListener.onSizeChanged(this, w, h, oldw, oldh);
    }

}
