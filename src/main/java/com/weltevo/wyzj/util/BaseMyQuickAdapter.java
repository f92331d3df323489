/*
 * Builds an empty view once, in initEmpty, as a vertical layout with three children in a fixed
 * order: index 0 is the image, 1 the text and 2 the button. showEmpty reaches them by those
 * indexes, so the order must not change. The constructors differ only in the default picture,
 * text, button text and background colour. The showEmpty false constructor builds nothing, and
 * showEmpty then does nothing.
 */
package com.weltevo.wyzj.util;

import android.app.Activity;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.weltevo.wyzj.R;

import java.util.List;

/**
 * BaseQuickAdapter of an Activity with an empty view (picture, text, optional button) made from
 * the constructor's arguments. The empty view stays blank until UnitSociax's deal* helpers show
 * it, so nothing says "no data" before the first load.
 */
public abstract class BaseMyQuickAdapter<T, K extends BaseViewHolder> extends BaseQuickAdapter<T, K> {
    /**
     * The background used when showEmpty is called with withBg true, unless a constructor replaced
     * it.
     */
    private static final int DEFAULT_BG = Color.parseColor("#F5F5F5");
    protected Activity activity;
    /**
     * The image, text and button text set at construction are the fallbacks showEmpty uses when
     * given 0 or null.
     */
    private int emptyImg;
    private String emptyText;
    private String emptyBtnText;
    private int emptyBgColor = DEFAULT_BG;
    /**
     * Null when no empty view was built; showEmpty checks this first.
     */
    private LinearLayout emptyContent;

    public BaseMyQuickAdapter(Activity activity, int layoutResId, List<T> data) {
        // Defaults to showing the standard empty view.
        this(activity, layoutResId, data, true);
    }

    /** showEmpty false: no empty view at all. */
    public BaseMyQuickAdapter(Activity activity, int layoutResId, List<T> data, boolean showEmpty) {
        super(layoutResId, data);
        this.activity = activity;
        if (showEmpty) {
            // The default empty view has the standard picture and text and no button.
            initEmpty(R.drawable.img_coming_soon, "暂无数据", null);
        }
    }

    public BaseMyQuickAdapter(Activity activity, int layoutResId, List<T> data, int emptyImg, String emptyText) {
        super(layoutResId, data);
        this.activity = activity;
        initEmpty(emptyImg, emptyText, null);
    }

    /** emptyBgColor 0 keeps the default background. */
    public BaseMyQuickAdapter(Activity activity, int layoutResId, List<T> data, int emptyImg, String emptyText, int emptyBgColor) {
        // Builds the empty view through the five-argument constructor first, then only changes the
        // colour field.
        this(activity, layoutResId, data, emptyImg, emptyText);
        if (emptyBgColor != 0) {
            this.emptyBgColor = emptyBgColor;
        }
    }

    public BaseMyQuickAdapter(Activity activity, int layoutResId, List<T> data, int emptyImg, String emptyText, String emptyBtnText) {
        super(layoutResId, data);
        this.activity = activity;
        initEmpty(emptyImg, emptyText, emptyBtnText);
    }

    private void initEmpty(int img, String text, String btnText) {
        emptyImg = img;
        emptyText = text;
        emptyBtnText = btnText;
        // Density turns the dp values into pixels, e.g. at density 2.0 the 40 dp padding is 80 px.
        float density = activity.getResources().getDisplayMetrics().density;
        emptyContent = new LinearLayout(activity);
        emptyContent.setOrientation(LinearLayout.VERTICAL);
        emptyContent.setGravity(Gravity.CENTER);
        emptyContent.setPadding(0, (int) (40 * density), 0, (int) (40 * density));
        emptyContent.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // The image has no source yet; showEmpty sets it.
        emptyContent.addView(new ImageView(activity));
        TextView tvText = new TextView(activity);
        tvText.setTextColor(Color.parseColor("#999999"));
        tvText.setTextSize(14);
        tvText.setGravity(Gravity.CENTER);
        tvText.setPadding(0, (int) (12 * density), 0, 0);
        emptyContent.addView(tvText);
        TextView btn = new TextView(activity);
        btn.setTextSize(14);
        btn.setGravity(Gravity.CENTER);
        btn.setPadding((int) (24 * density), (int) (8 * density), (int) (24 * density), (int) (8 * density));
        LinearLayout.LayoutParams btnLp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        btnLp.topMargin = (int) (16 * density);
        emptyContent.addView(btn, btnLp);
        // The view stays hidden until showEmpty reveals it.
        emptyContent.setVisibility(View.INVISIBLE);
        setEmptyView(emptyContent);
    }

    /**
     * Fills and reveals the empty view: img 0 and text null mean the adapter's own; withBg puts
     * the background colour behind it; the button shows when there is button text or a click.
     */
    void showEmpty(int img, String text, boolean withBg, View.OnClickListener onClick, int btnBg, int btnTextColor) {
        // Adapters built with showEmpty false return here.
        if (emptyContent == null) {
            return;
        }
        ((ImageView) emptyContent.getChildAt(0)).setImageResource(img != 0 ? img : emptyImg);
        TextView tvText = (TextView) emptyContent.getChildAt(1);
        tvText.setText(text != null ? text : emptyText);
        // An empty text hides the TextView. A passed "" counts as empty, because only null falls
        // back to the default text.
        tvText.setVisibility(tvText.getText().length() == 0 ? View.GONE : View.VISIBLE);
        TextView btn = (TextView) emptyContent.getChildAt(2);
        // Only the button text given at construction decides whether the button shows; onClick
        // plays no part.
        boolean hasBtn = emptyBtnText != null && emptyBtnText.length() > 0;
        btn.setVisibility(hasBtn ? View.VISIBLE : View.GONE);
        btn.setText(hasBtn ? emptyBtnText : "");
        // The listener is set even on a hidden button, and a null listener clears it.
        btn.setOnClickListener(onClick);
        if (btnBg != 0) {
            btn.setBackgroundResource(btnBg);
        }
        // btnTextColor is a colour resource id; 0 falls back to the fixed red.
        btn.setTextColor(btnTextColor != 0 ? activity.getResources().getColor(btnTextColor) : Color.parseColor("#E53935"));
        emptyContent.setOnClickListener(onClick);
        // The whole empty area takes taps only when a listener is given.
        emptyContent.setClickable(onClick != null);
        emptyContent.setBackgroundColor(withBg ? emptyBgColor : Color.TRANSPARENT);
        emptyContent.setVisibility(View.VISIBLE);
    }
}
