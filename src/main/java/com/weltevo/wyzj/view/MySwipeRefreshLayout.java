/*
 * Pulls a content view down to start a refresh while that view is at its top. The first child that
 * isn't the header is the content. The header is laid out just above the top edge, and both views
 * move by translation from the shared mOffset. The touch handlers turn a drag into mOffset at half
 * speed, and setOffset applies it and reports the distance and threshold changes. On release,
 * animateTo springs to the refresh distance (starting a refresh) or back to 0.
 * setRefreshing(false) ends a refresh, because pulling is blocked while mRefreshing is set.
 */
package com.weltevo.wyzj.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

/**
 * Pull-to-refresh container around one content view. A header view (setHeaderView) sits above the
 * content and comes down with the pull; letting go past the header's height starts a refresh.
 */
public class MySwipeRefreshLayout extends ViewGroup {
    private static final float DRAG_RATE = 0.5f;
    private final int mTouchSlop;
    private final int mDefaultDistance;
    private View mHeaderView;
    private OnPullRefreshListener mListener;
    private boolean mTargetScrollWithLayout = true;
    private boolean mRefreshing, mDragging, mPullEnable;
    private float mDownY;
    private int mOffset;
    private ValueAnimator mAnimator;

    public MySwipeRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        // Fallback refresh distance of 64 dp, used while there is no header or it measured to zero
        // height.
        mDefaultDistance = (int) (64 * getResources().getDisplayMetrics().density);
    }

    public void setHeaderView(View headerView) {
        if (mHeaderView != null) removeView(mHeaderView);
        mHeaderView = headerView;
        if (headerView != null) addView(headerView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public void setTargetScrollWithLayout(boolean targetScrollWithLayout) {
        mTargetScrollWithLayout = targetScrollWithLayout;
    }

    public void setOnPullRefreshListener(OnPullRefreshListener listener) {
        mListener = listener;
    }

    public void setRefreshing(boolean refreshing) {
        mRefreshing = refreshing;
        animateTo(refreshing ? refreshDistance() : 0);
    }

    private View getTarget() {
        for (int i = 0; i < getChildCount(); i++) {
            if (getChildAt(i) != mHeaderView) return getChildAt(i);
        }
        return null;
    }

    private int refreshDistance() {
        // Both the threshold that starts a refresh and the offset held during one; it depends on
        // the header's measured height, so it only counts after a measure pass.
        return mHeaderView != null && mHeaderView.getMeasuredHeight() > 0 ? mHeaderView.getMeasuredHeight() : mDefaultDistance;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        View target = getTarget();
        if (target != null) {
            // With an exact parent height the content fills it inside the padding; otherwise the
            // content sizes itself and this view wraps it.
            int heightSpec = MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.EXACTLY
                    ? MeasureSpec.makeMeasureSpec(height - getPaddingTop() - getPaddingBottom(), MeasureSpec.EXACTLY) : heightMeasureSpec;
            target.measure(MeasureSpec.makeMeasureSpec(width - getPaddingLeft() - getPaddingRight(), MeasureSpec.EXACTLY), heightSpec);
            if (MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.EXACTLY)
                height = target.getMeasuredHeight() + getPaddingTop() + getPaddingBottom();
        }
        if (mHeaderView != null) {
            mHeaderView.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        }
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        View target = getTarget();
        if (target != null) {
            target.layout(getPaddingLeft(), getPaddingTop(), getPaddingLeft() + target.getMeasuredWidth(), getPaddingTop() + target.getMeasuredHeight());
        }
        if (mHeaderView != null) {
            // Spanning from minus its height to 0, the header stays out of view until mOffset
            // translates it down.
            mHeaderView.layout(0, -mHeaderView.getMeasuredHeight(), r - l, 0);
        }
        // Re-applies mOffset, so a header or content added since the last offset change sits at
        // the current pull position.
        applyOffset();
    }

    private boolean canPull() {
        View target = getTarget();
        return isEnabled() && !mRefreshing && target != null && !target.canScrollVertically(-1);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (!canPull()) return false;
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = ev.getY();
                mDragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                // Only a downward move past the slop is taken from the child; upward moves stay
                // with it.
                if (ev.getY() - mDownY > mTouchSlop) mDragging = true;
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mDragging = false;
                break;
        }
        return mDragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = ev.getY();
                mDragging = false;
                // Returning canPull means this view only gets the rest of the gesture when a pull
                // could start.
                return canPull();
            case MotionEvent.ACTION_MOVE:
                if (!mDragging && canPull() && ev.getY() - mDownY > mTouchSlop) mDragging = true;
                // Half the pull past the slop becomes the offset: with a slop of 16 px, a 200 px
                // pull gives (200 - 16) * 0.5 = 92 px; pulling back above the start gives 0.
                if (mDragging) setOffset(Math.max(0, (int) ((ev.getY() - mDownY - mTouchSlop) * DRAG_RATE)));
                return mDragging;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (mDragging) {
                    mDragging = false;
                    // With a 120 px header, a 92 px offset springs back and 130 px starts a
                    // refresh; onRefresh fires only here, not from setRefreshing.
                    if (mOffset >= refreshDistance()) {
                        mRefreshing = true;
                        animateTo(refreshDistance());
                        if (mListener != null) mListener.onRefresh();
                    } else {
                        animateTo(0);
                    }
                }
                return true;
        }
        return false;
    }

    private void animateTo(int to) {
        // Cancelling first keeps two animations from driving mOffset at once; the new one starts
        // from wherever the old one stopped.
        if (mAnimator != null) mAnimator.cancel();
        if (to == mOffset) return;
        mAnimator = ValueAnimator.ofInt(mOffset, to);
        mAnimator.setDuration(200);
        mAnimator.addUpdateListener(animation -> setOffset((Integer) animation.getAnimatedValue()));
        mAnimator.start();
    }

    private void setOffset(int offset) {
        mOffset = offset;
        applyOffset();
        if (mListener == null) return;
        mListener.onPullDistance(offset);
        boolean enable = offset >= refreshDistance();
        // onPullEnable fires only when the offset crosses the threshold, since mPullEnable
        // remembers the last reported side.
        if (enable != mPullEnable) {
            mPullEnable = enable;
            mListener.onPullEnable(enable);
        }
    }

    private void applyOffset() {
        if (mHeaderView != null) mHeaderView.setTranslationY(mOffset);
        View target = getTarget();
        // With mTargetScrollWithLayout false, only the header moves and the content stays in
        // place.
        if (target != null) target.setTranslationY(mTargetScrollWithLayout ? mOffset : 0);
    }

    public interface OnPullRefreshListener {
        void onRefresh();

        void onPullDistance(int distance);

        void onPullEnable(boolean enable);
    }
}
