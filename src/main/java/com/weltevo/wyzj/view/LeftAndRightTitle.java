/*
 * Title bars built for a BaseActivity, with one constructor for each combination of left and right
 * image or text buttons. Each constructor stores the button resources or strings in CustomTitle's
 * fields, takes click listeners from the activity, then calls setView with the activity's center
 * title, a mode number and three extra ints. Passing 0 as a resource falls back to the activity's
 * getLeftRes or getRightRes.
 */
package com.weltevo.wyzj.view;

import android.view.View;

import com.weltevo.wyzj.R;
import com.weltevo.wyzj.ui.basic.BaseActivity;

public class LeftAndRightTitle extends CustomTitle {

    /**
     * 左Drawable
     */
    public LeftAndRightTitle(int leftRes, BaseActivity baseActivity) {
        super(baseActivity, baseActivity.isInTab());
        // A resource id of 0 means none was given, so the activity's default left image is used.
        if (leftRes == 0) {
            leftRes = baseActivity.getLeftRes();
        }
        leftButtonResource = leftRes;
        setListenerLeft(baseActivity.getLeftListener());
        String centerView = baseActivity.getTitleCenter();
        setView(centerView, 1, 0, 0, 0);
    }

    /**
     * 左Drawable，可加分割线
     */
    public LeftAndRightTitle(int leftRes, BaseActivity baseActivity, boolean addLine) {
        super(baseActivity, baseActivity.isInTab());
        // Stored before setView runs, so the divider choice is in place when the layout is built.
        this.addLine = addLine;
        if (leftRes == 0) {
            leftRes = baseActivity.getLeftRes();
        }
        leftButtonResource = leftRes;
        setListenerLeft(baseActivity.getLeftListener());
        String centerView = baseActivity.getTitleCenter();
        setView(centerView, 1, 0, 0, 0);
    }

    /**
     * 左drawable 右drawable
     */
    public LeftAndRightTitle(BaseActivity baseActivity, int leftRes, int rightRes) {
        super(baseActivity, baseActivity.isInTab());
        if (leftRes == 0) {
            leftRes = baseActivity.getLeftRes();
        }

        // Left and right fall back to the activity defaults independently, so either side can be
        // overridden alone.
        if (rightRes == 0) {
            rightRes = baseActivity.getRightRes();
        }
        leftButtonResource = leftRes;
        rightButtonResource = rightRes;
        setListenerLeft(baseActivity.getLeftListener());
        setListenerRight(baseActivity.getRightListener());
        setView(baseActivity.getTitleCenter(), 0, 0, 0, 0);

    }
    /**
     * Sets no buttons or listeners; only the center title is shown, through mode 3.
     */
    public LeftAndRightTitle(BaseActivity baseActivity) {
        super(baseActivity, baseActivity.isInTab());
        String centerView = baseActivity.getTitleCenter();
        setView(centerView, 3, 0, 0, 0);
    }
    public LeftAndRightTitle(BaseActivity baseActivity, int rightRes) {
        super(baseActivity, baseActivity.isInTab());
        if (rightRes == 0) {
            rightRes = baseActivity.getRightRes();
        }
        rightButtonResource = rightRes;
        setListenerLeft(baseActivity.getLeftListener());
        String centerView = baseActivity.getTitleCenter();
        setView(centerView, 2, 0, 0, 0);
    }

    /**
     * 左Drawable 右String
     */
    public LeftAndRightTitle(BaseActivity baseActivity, int leftRes, String str_right) {
        super(baseActivity, baseActivity.isInTab());
        if (leftRes == 0) {
            leftRes = baseActivity.getLeftRes();
        }
        leftButtonResource = leftRes;
        this.str_right = str_right;
        setListenerLeft(baseActivity.getLeftListener());
        setListenerRight(baseActivity.getRightListener());
        setView(baseActivity.getTitleCenter(), 5, 0, 0, 14);
    }
    /**
     * Same as the left-image, right-text constructor, except the last two setView ints come from
     * the caller instead of fixed 0 and 14.
     */
    public LeftAndRightTitle(BaseActivity baseActivity, int leftRes, String str_right,int left,int right) {
        super(baseActivity, baseActivity.isInTab());
        if (leftRes == 0) {
            leftRes = baseActivity.getLeftRes();
        }
        leftButtonResource = leftRes;
        this.str_right = str_right;
        setListenerLeft(baseActivity.getLeftListener());
        setListenerRight(baseActivity.getRightListener());
        setView(baseActivity.getTitleCenter(), 5, 0, left, right);
    }

    public LeftAndRightTitle(BaseActivity baseActivity, String str_left, int rightRes) {
        super(baseActivity, baseActivity.isInTab());
        if (rightRes == 0) {
            rightRes = baseActivity.getRightRes();
        }
        rightButtonResource = rightRes;
        this.str_left = str_left;
        setListenerLeft(baseActivity.getLeftListener());
        setListenerRight(baseActivity.getRightListener());
        setView(baseActivity.getTitleCenter(), 5, 0, 0, 0);
    }

    /**
     * 左右都是String
     */
    public LeftAndRightTitle(BaseActivity baseActivity, String str_left, String str_right) {
        super(baseActivity, baseActivity.isInTab());
        this.str_left = str_left;
        this.str_right = str_right;
        setListenerLeft(baseActivity.getLeftListener());
        setListenerRight(baseActivity.getRightListener());
        setView(baseActivity.getTitleCenter(), 7, R.color.text_333, 0, 14);
    }

    /**
     * Uses a caller-supplied center view instead of title text and always takes both images from
     * the activity.
     */
    public LeftAndRightTitle(BaseActivity baseActivity, View view) {
        super(baseActivity, baseActivity.isInTab());
        leftButtonResource = baseActivity.getLeftRes();
        rightButtonResource = baseActivity.getRightRes();
        setListenerLeft(baseActivity.getLeftListener());
        setListenerRight(baseActivity.getRightListener());
        setView(view);

    }
    /**
     * Only the right text and its listener are set; no left button resource or listener is given.
     */
    public LeftAndRightTitle(BaseActivity baseActivity, String str_right) {
        super(baseActivity, baseActivity.isInTab());
        this.str_right = str_right;
        setListenerRight(baseActivity.getRightListener());
        setView(baseActivity.getTitleCenter(), 7, 0, 0, 15);
    }
}
