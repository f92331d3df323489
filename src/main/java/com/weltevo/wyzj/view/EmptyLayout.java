/*
 * Shows one of four states over a screen: a spinner with a loading text, an optional image with
 * the network-error text, the same optional image with a settable no-data text, or nothing. The
 * constructor builds a centered vertical column of image, spinner and text and starts in the
 * loading state. setErrorType stores the state and shows or hides the whole view. Every setter
 * ends in refresh, which rebuilds the children from the stored state, image and text, so the
 * setters may be called in any order.
 */
package com.weltevo.wyzj.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * Overlay for a list screen: setErrorType(1) network error, 2 loading, 3 no data, 4 hidden.
 */
public class EmptyLayout extends FrameLayout {
    public static final int NETWORK_ERROR = 1;
    public static final int NETWORK_LOADING = 2;
    public static final int NODATA = 3;
    public static final int HIDE_LAYOUT = 4;

    private final LinearLayout mContent;
    private final ImageView mImage;
    private final ProgressBar mLoading;
    private final TextView mText;
    private String mNoDataContent = "暂无数据";
    /**
     * Zero means no image was set, and refresh keeps the image gone while it is zero.
     */
    private int mImageRes;
    private int mType = NETWORK_LOADING;

    public EmptyLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContent = new LinearLayout(context);
        mContent.setOrientation(LinearLayout.VERTICAL);
        mContent.setGravity(Gravity.CENTER);
        mImage = new ImageView(context);
        mLoading = new ProgressBar(context);
        mText = new TextView(context);
        mText.setTextColor(Color.parseColor("#999999"));
        mText.setTextSize(14);
        mText.setGravity(Gravity.CENTER);
        mContent.addView(mImage);
        mContent.addView(mLoading);
        mContent.addView(mText);
        addView(mContent, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        setErrorType(NETWORK_LOADING);
    }

    public void setErrorType(int type) {
        mType = type;
        // Only HIDE_LAYOUT makes the view GONE, so it takes no space; any other value, unknown
        // ones included, shows the view, and refresh gives it the no-data text.
        setVisibility(type == HIDE_LAYOUT ? GONE : VISIBLE);
        refresh();
    }

    private void refresh() {
        int type = mType;
        mLoading.setVisibility(type == NETWORK_LOADING ? VISIBLE : GONE);
        // The image shows in every state but loading, and only once setErrorImag gave a nonzero
        // resource.
        mImage.setVisibility(type != NETWORK_LOADING && mImageRes != 0 ? VISIBLE : GONE);
        if (type == NETWORK_ERROR) {
            mText.setText("网络异常，请稍后重试");
        } else if (type == NETWORK_LOADING) {
            mText.setText("加载中…");
        } else {
            mText.setText(mNoDataContent);
        }
    }

    public void setErrorImag(int imgResource) {
        mImageRes = imgResource;
        mImage.setImageResource(imgResource);
        refresh();
    }

    public void setNoDataContent(String noDataContent) {
        mNoDataContent = noDataContent;
        refresh();
    }

    public void showTvNoData(String noDataContent) {
        setNoDataContent(noDataContent);
    }

    public View getContentLayout() {
        return mContent;
    }
}
