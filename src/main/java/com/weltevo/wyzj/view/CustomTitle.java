/*
 * Builds a title bar in code as a white RelativeLayout. A subclass fills the protected fields and
 * the listeners are set, then one setView call adds the centre view, the optional left and right
 * buttons and an optional bottom line. The listeners and button fields are read only when setView
 * runs, so they must be set before it. getLayout hands the bar to the screen, and getRight and
 * setCenterText reach the built views afterwards.
 */
package com.weltevo.wyzj.view;

import android.graphics.Color;
import android.graphics.Typeface;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.weltevo.wyzj.ui.basic.BaseActivity;

/**
 * The title bar that BaseActivity puts above a screen's content: a left and a right button (a
 * drawable or a text, whichever the subclass set) around a centre title or view.
 */
public abstract class CustomTitle {
    protected BaseActivity activity;
    protected boolean isInTab;
    /**
     * A non-zero drawable id wins over the matching text in str_left or str_right. With neither
     * one, that button is left out.
     */
    protected int leftButtonResource;
    protected int rightButtonResource;
    protected String str_left;
    protected String str_right;
    /**
     * When true, build adds a 1 px grey line along the bottom of the bar.
     */
    protected boolean addLine;
    private final RelativeLayout layout;
    private View.OnClickListener listenerLeft;
    private View.OnClickListener listenerRight;
    private TextView center;
    private View right;

    protected CustomTitle(BaseActivity activity, boolean isInTab) {
        this.activity = activity;
        this.isInTab = isInTab;
        layout = new RelativeLayout(activity);
        layout.setBackgroundColor(Color.WHITE);
    }

    public void setListenerLeft(View.OnClickListener listener) {
        listenerLeft = listener;
    }

    public void setListenerRight(View.OnClickListener listener) {
        listenerRight = listener;
    }

    /**
     * type says which buttons the subclass set up (0 both drawables, 1 left, 2 right, 3 none,
     * 5 a drawable and a text, 7 two texts); the buttons show whatever was set. A text button
     * takes colorRes, else textColorRes, as its colour and textSize (sp, default 14).
     */
    public void setView(String centerTitle, int type, int colorRes, int textColorRes, int textSize) {
        // The centre title is fixed at 17 sp, bold and dark grey, unlike the buttons, whose colour
        // and size come from the arguments.
        center = text(centerTitle, 17, Color.parseColor("#333333"));
        center.setTypeface(Typeface.DEFAULT_BOLD);
        center.setSingleLine(true);
        // colorRes wins when it is non-zero. If both are 0, the buttons fall back to the same grey
        // as the title; otherwise the id is resolved through the resources.
        int color = colorRes != 0 ? colorRes : textColorRes;
        build(center, color == 0 ? Color.parseColor("#333333") : activity.getResources().getColor(color),
                textSize == 0 ? 14 : textSize);
    }

    public void setView(View centerView) {
        // A custom centre view gets grey 14 sp buttons and leaves center null, so setCenterText
        // then does nothing.
        build(centerView, Color.parseColor("#333333"), 14);
    }

    private void build(View centerView, int textColor, int textSize) {
        int pad = dp(12);
        // -2 and -1 are WRAP_CONTENT and MATCH_PARENT, so each child is as wide as its content and
        // as tall as the bar.
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(-2, -1);
        lp.addRule(RelativeLayout.CENTER_IN_PARENT);
        // The centre view is added first, so the buttons added after it are drawn on top of it
        // where they overlap.
        layout.addView(centerView, lp);
        View left = button(leftButtonResource, str_left, textColor, textSize, listenerLeft);
        if (left != null) {
            lp = new RelativeLayout.LayoutParams(-2, -1);
            lp.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
            left.setPadding(pad, 0, pad, 0);
            layout.addView(left, lp);
        }
        // Only the right button is kept in a field, for getRight. It stays null when no right
        // drawable or text was set.
        right = button(rightButtonResource, str_right, textColor, textSize, listenerRight);
        if (right != null) {
            lp = new RelativeLayout.LayoutParams(-2, -1);
            lp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            right.setPadding(pad, 0, pad, 0);
            layout.addView(right, lp);
        }
        if (addLine) {
            View line = new View(activity);
            line.setBackgroundColor(Color.parseColor("#E5E5E5"));
            lp = new RelativeLayout.LayoutParams(-1, 1);
            lp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            layout.addView(line, lp);
        }
    }

    private View button(int res, String str, int textColor, int textSize, View.OnClickListener listener) {
        View view;
        if (res != 0) {
            ImageView image = new ImageView(activity);
            image.setImageResource(res);
            image.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
            view = image;
        } else if (str != null) {
            view = text(str, textSize, textColor);
        } else {
            return null;
        }
        view.setOnClickListener(listener);
        return view;
    }

    private TextView text(String str, int sp, int color) {
        TextView tv = new TextView(activity);
        tv.setText(str);
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, sp);
        tv.setTextColor(color);
        tv.setGravity(Gravity.CENTER);
        return tv;
    }

    /**
     * Rounds to the nearest pixel; for example, 12 dp at density 1.5 gives 18.
     */
    private int dp(int dp) {
        return (int) (dp * activity.getResources().getDisplayMetrics().density + 0.5f);
    }

    public View getLayout() {
        return layout;
    }

    public View getRight() {
        return right;
    }

    /**
     * Does nothing before the String form of setView has run, or when a custom centre view was
     * used.
     */
    public void setCenterText(String text) {
        if (center != null) {
            center.setText(text);
        }
    }
}
