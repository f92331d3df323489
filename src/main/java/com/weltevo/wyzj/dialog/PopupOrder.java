/*
 * Shows a narrow popup list of action strings placed above an anchor view, and can dim the host
 * activity's window separately. The constructor inflates and measures the content once and wires
 * the list. showUp later uses those measured sizes to position the window. The host calls
 * backgroundAlpha itself to dim or restore its window. Picking an item closes the popup before the
 * caller's listener is told.
 */
package com.weltevo.wyzj.dialog;

import android.app.Activity;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.weltevo.wyzj.R;
import com.weltevo.wyzj.adapter.AdapterOrderBubbleFuction;
import com.weltevo.wyzj.ui.order.ActivityOrderDetail;

import java.util.List;

import me.nereo.multi_image_selector.util.DensityUtil;

/**
 * 订单详情气泡框
 */
public class PopupOrder extends PopupWindow {

    private Activity activity;

    private List<String> fuctionList;

    private AdapterView.OnItemClickListener onItemClickListener;

    /**
     * Measured content width and height in pixels, set once in initPopupWindow and read by showUp
     * to offset the window above the anchor.
     */
    private int popupWidth;

    private int popupHeight;

    public PopupOrder(Activity activity, List<String> fuctionList, AdapterView.OnItemClickListener onItemClickListener) {
        // The window is 72dp wide with wrapping height; popupWidth is the content's own measured
        // width, which can differ from the window width.
        super(DensityUtil.dip2px(activity, 72), ViewGroup.LayoutParams.WRAP_CONTENT);
        this.activity = activity;
        this.fuctionList = fuctionList;
        this.onItemClickListener = onItemClickListener;
        initPopupWindow();

    }

    private void initPopupWindow() {
        View popview = LayoutInflater.from(activity).inflate(R.layout.popup_order, null);
        setContentView(popview);

        // Zero specs measure unconstrained, which gives the content's natural size before it is
        // attached so showUp can place it right away.
        popview.measure(0, 0);
        popupHeight = popview.getMeasuredHeight();
        popupWidth = popview.getMeasuredWidth();

        ListView listView = popview.findViewById(R.id.lv_fuction);
        // The up-pointing bubble background is used only when the host is the order detail screen;
        // other hosts keep the layout's own background.
        if (activity instanceof ActivityOrderDetail) {
            listView.setBackgroundResource(R.drawable.bg_bubble_up);
        }

        listView.setAdapter(new AdapterOrderBubbleFuction(activity, fuctionList));
        listView.setOnItemClickListener((parent, view, position, id) -> {
            dismiss();
            onItemClickListener.onItemClick(parent, view, position, id);
        });

        // A non-null background is set together with outside touchability so that touches outside
        // the popup can close it.
        setBackgroundDrawable(new BitmapDrawable());
        setOutsideTouchable(true);
    }

    /**
     * 设置背景颜色变暗
     *
     * @param alpha 变暗的背景
     */
    public void backgroundAlpha(float alpha) {
        final Window window = activity.getWindow();
        final WindowManager.LayoutParams attributes = window.getAttributes();
        attributes.alpha = alpha;
        // The attributes are changed on the calling thread but applied on the UI thread; exactly
        // 1f clears the dim flag and any other value adds it.
        activity.runOnUiThread(() -> {
            if (alpha == 1f) {
                window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            } else {
                window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            }
            window.setAttributes(attributes);
        });
    }

    public void showUp(View view) {
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        // Coordinates are screen pixels. With the anchor at (500, 800), width 200 and height 300,
        // the popup goes to x = 500 - 100 + 60 = 460 and y = 800 - 300 - 30 = 470, so its bottom
        // sits 30px above the anchor.
        showAtLocation(view, Gravity.NO_GRAVITY, location[0] - popupWidth / 2 + 60, location[1] - popupHeight - 30);
    }
}
