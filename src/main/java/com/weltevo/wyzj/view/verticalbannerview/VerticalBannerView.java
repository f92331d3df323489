/*
 * Cycles through an adapter's items using two reused views: mFirstView is on screen and
 * mSecondView waits hidden behind it. On each tick of mTicker the waiting view is filled with the
 * next item and slides in from below, while the shown one slides up and out. The two references
 * are then swapped. setAdapter builds the pair, start and stop control the ticker, and detaching
 * stops it.
 */
package com.weltevo.wyzj.view.verticalbannerview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import java.util.List;

/**
 * One-line ticker: shows one item of its adapter at a time and, while started, slides the next one
 * up from below every few seconds, round and round.
 */
public class VerticalBannerView extends FrameLayout {
    private static final int GAP = 3000;
    private static final int DURATION = 500;
    private Adapter mAdapter;
    private View mFirstView, mSecondView;
    private int mPosition;
    private boolean mRunning;
    /**
     * Reposts itself after each step, so one start gives a tick every GAP ms until stop removes
     * it.
     */
    private final Runnable mTicker = new Runnable() {
        @Override
        public void run() {
            showNext();
            postDelayed(this, GAP);
        }
    };

    public VerticalBannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @SuppressWarnings("unchecked")
    public void setAdapter(Adapter adapter) {
        mAdapter = adapter;
        removeAllViews();
        mPosition = 0;
        // With no items no views are made, and start then refuses to run.
        if (adapter.getCount() == 0) return;
        mFirstView = adapter.getView(this);
        mSecondView = adapter.getView(this);
        adapter.setItem(mFirstView, adapter.getItem(0));
        // The second view is added first so the shown view, added later, draws on top of it.
        addView(mSecondView);
        addView(mFirstView);
        mSecondView.setVisibility(INVISIBLE);
    }

    public void start() {
        // The mRunning guard keeps a second start from queuing a second ticker; fewer than two
        // items never rotate.
        if (mRunning || mAdapter == null || mAdapter.getCount() < 2) return;
        mRunning = true;
        postDelayed(mTicker, GAP);
    }

    public void stop() {
        mRunning = false;
        removeCallbacks(mTicker);
    }

    @SuppressWarnings("unchecked")
    private void showNext() {
        // Wraps around: with 3 items, position 2 becomes 0.
        mPosition = (mPosition + 1) % mAdapter.getCount();
        mAdapter.setItem(mSecondView, mAdapter.getItem(mPosition));
        int height = getHeight();
        mSecondView.setVisibility(VISIBLE);
        // The incoming view starts one full height below; the outgoing one, left at -height, is
        // reset here when it is reused on a later tick.
        mSecondView.setTranslationY(height);
        mSecondView.animate().translationY(0).setDuration(DURATION).start();
        mFirstView.animate().translationY(-height).setDuration(DURATION).start();
        View shown = mSecondView;
        // Swapping means the next tick refills the view that just left the screen.
        mSecondView = mFirstView;
        mFirstView = shown;
    }

    @Override
    protected void onDetachedFromWindow() {
        stop();
        super.onDetachedFromWindow();
    }

    /** Supplies the item views: getView makes an empty one, setItem fills it with an item. */
    public abstract static class Adapter<T> {
        private final List<T> mDatas;

        public Adapter(List<T> datas) {
            mDatas = datas;
        }

        public int getCount() {
            // A null list counts as empty.
            return mDatas == null ? 0 : mDatas.size();
        }

        public T getItem(int position) {
            return mDatas.get(position);
        }

        public abstract View getView(VerticalBannerView parent);

        public abstract void setItem(View view, T item);
    }
}
