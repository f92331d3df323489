/*
 * Adapter for VerticalBannerView: getView makes a blank single-line text row, and setItem fills it
 * with an item's text and a click handler. ModelAds items show their title; any other item shows
 * String.valueOf(item), so a null item shows "null".
 */
package com.weltevo.wyzj.adapter;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.weltevo.wyzj.entity.ModelAds;
import com.weltevo.wyzj.view.verticalbannerview.VerticalBannerView;

import java.util.List;

/** Ticker lines of VerticalBannerView: one line of text per item (an ad's title); taps go to the listener. */
public class VerticalAdsAdapter<T> extends VerticalBannerView.Adapter<T> {
    /**
     * May stay null, in which case taps are ignored.
     */
    private OnItemClickListener<T> listener;

    public interface OnItemClickListener<T> {
        void onItemClick(View view, T item);
    }

    public VerticalAdsAdapter(List<T> datas) {
        super(datas);
    }

    public void setListener(OnItemClickListener<T> listener) {
        this.listener = listener;
    }

    @Override
    public View getView(VerticalBannerView parent) {
        TextView view = new TextView(parent.getContext());
        // Long text stays on one line and is cut with an ellipsis at the end.
        view.setSingleLine();
        view.setEllipsize(TextUtils.TruncateAt.END);
        view.setGravity(Gravity.CENTER_VERTICAL);
        view.setTextColor(Color.parseColor("#333333"));
        // The value 13 is in sp, the default unit.
        view.setTextSize(13);
        view.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return view;
    }

    @Override
    public void setItem(View view, final T item) {
        ((TextView) view).setText(item instanceof ModelAds ? ((ModelAds) item).getTitle() : String.valueOf(item));
        // The listener is read at tap time, so one set after the rows were bound still applies.
        view.setOnClickListener(v -> {
            if (listener != null) {
                listener.onItemClick(v, item);
            }
        });
    }
}
