/*
 * Shows a home-page ad image at 80% of the window width. When advTarget is "4" the ad is a coupon
 * ad: a coupon list overlays the image, and tapping a row or the get button claims every listed
 * coupon and reports the server message in a toast. For any other target the image is taller, no
 * coupons show, and tapping the image dismisses the dialog and passes the ad to
 * UnitSociax.adsAndNotificationJump. The close icon dismisses the dialog in both cases.
 */
package com.weltevo.wyzj.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.weltevo.wyzj.R;
import com.weltevo.wyzj.adapter.AdapterHomeDialogCoupon;
import com.weltevo.wyzj.application.MyApplication;
import com.weltevo.wyzj.entity.Coupon;
import com.weltevo.wyzj.entity.ModelAds;
import com.weltevo.wyzj.network.okhttp.OKhttpUtils;
import com.weltevo.wyzj.network.okhttp.response.JsonResponseHandler;
import com.weltevo.wyzj.util.FrescoUtils;
import com.weltevo.wyzj.util.JsonUtil;
import com.weltevo.wyzj.util.ToastUtil;
import com.weltevo.wyzj.util.UnitSociax;
import com.weltevo.wyzj.view.WrapContentLinearLayoutManager;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import me.nereo.multi_image_selector.util.DensityUtil;
import me.nereo.multi_image_selector.util.NullUtil;
import me.nereo.multi_image_selector.util.ToolUtil;

import org.json.JSONObject;

/**
 * Description: 首页广告dialog
 *
 */

public class AdsDialog extends Dialog {

    private Activity mActivity;
    private ModelAds ads;

    public AdsDialog(Activity activity, ModelAds ads) {
        super(activity, R.style.my_dialog);
        this.mActivity = activity;
        this.ads = ads;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_ads);

        ImageView iv_close = findViewById(R.id.iv_close);
        RelativeLayout rl_imgs = findViewById(R.id.rl_imgs);
        SimpleDraweeView iv_ads_image = findViewById(R.id.iv_ads_image);
        RecyclerView rv_coupon_list = findViewById(R.id.rv_coupon_list);
        TextView tv_get_coupon = findViewById(R.id.tv_get_coupon);

        LinearLayout.LayoutParams rlParams = (LinearLayout.LayoutParams) rl_imgs.getLayoutParams();
        // Height follows width. A 1080px window gives width 864, so a coupon ad is 864 × 1.188 =
        // 1026px tall and any other ad is 864 × 1.30 = 1123px, both truncated to int.
        rlParams.width = (int) (ToolUtil.getWindowWidth(getContext()) * 0.8);

        if ("4".equals(ads.getAdvTarget())) {
            rlParams.height = (int) (rlParams.width * 1.188);
            // When NullUtil reports the coupon list empty, both the list and the get button are
            // hidden and the image stays unclickable.
            if (!NullUtil.isListEmpty(ads.getMemberStoreReceiveCouponVO())) {
                rv_coupon_list.setVisibility(View.VISIBLE);
                // The get button shows only with one or two coupons. With three or more it is
                // hidden, and coupons are claimed by tapping a row.
                tv_get_coupon.setVisibility(ads.getMemberStoreReceiveCouponVO().size() <= 2 ?
                        View.VISIBLE : View.GONE);

                RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) rv_coupon_list.getLayoutParams();
                // A top margin of half the image width moves the list down onto the image, e.g.
                // 432px for an 864px image, with 34dp on each side.
                lp.setMargins(DensityUtil.dip2px(mActivity, 34), rlParams.width / 2,
                        DensityUtil.dip2px(mActivity, 34), 0);

                // The button and each row both call getCoupons, which claims every listed coupon,
                // not only the tapped one.
                tv_get_coupon.setOnClickListener(view -> getCoupons());

                AdapterHomeDialogCoupon adapter = new AdapterHomeDialogCoupon(mActivity,
                        ads.getMemberStoreReceiveCouponVO());
                rv_coupon_list.setLayoutManager(new WrapContentLinearLayoutManager(mActivity));
                rv_coupon_list.setAdapter(adapter);
                adapter.setOnItemClickListener((adapter1, view, position) -> {
                    getCoupons();
                });
            } else {
                rv_coupon_list.setVisibility(View.GONE);
                tv_get_coupon.setVisibility(View.GONE);
            }
        } else {
            rlParams.height = (int) (rlParams.width * 1.30);
            rv_coupon_list.setVisibility(View.GONE);
            tv_get_coupon.setVisibility(View.GONE);
            // Only non-coupon ads make the image itself clickable; the dialog closes before the
            // jump.
            iv_ads_image.setOnClickListener(view -> {
                dismiss();
                UnitSociax.adsAndNotificationJump(ads, mActivity);
            });
        }

        // The app's picture-quality suffix is appended to the image URL, and default_image is the
        // placeholder.
        FrescoUtils.getInstance().setImageUri(iv_ads_image,
                ads.getImg() + MyApplication.getInstance().getPicQuality(),
                R.drawable.default_image);

        iv_close.setOnClickListener(view -> dismiss());
    }

    /**
     * Dismisses first, then posts the coupon ids as a JSON array. The server message is toasted
     * with code 10 on success, and with code 30 when the response is not a success. A network
     * failure toasts its error with code 30. The callbacks use mActivity because the dialog is
     * already gone.
     */
    private void getCoupons() {
        dismiss();
        OKhttpUtils.getInstance().doPostByJson(mActivity,
                "https://api.shop.example/blade-coupon/coupon/baseInfo/receiveCoupons",
                new Gson().toJson(getIdList()),
                new JsonResponseHandler() {
                    @Override
                    public void onSuccess(int statusCode, JSONObject response) {
                        if (JsonUtil.getInstance().isSuccess(response)) {
                            ToastUtil.showToastWithImg(mActivity, JsonUtil.getInstance().getMsgFromResponse(response,
                                    ""), 10);
                        } else {
                            ToastUtil.showToastWithImg(mActivity, JsonUtil.getInstance().getMsgFromResponse(response,
                                    ""), 30);
                        }
                    }

                    @Override
                    public void onFailure(int statusCode, String error_msg) {
                        ToastUtil.showToastWithImg(mActivity, error_msg, 30);
                    }
                });
    }

    /**
     * Collects coupon ids in list order; Gson turns this into a JSON array such as ["a","b"]. It
     * is reached only from the coupon branch, where the list was checked to be non-empty.
     */
    private List<String> getIdList() {
        List<String> list = new ArrayList<>();
        for (Coupon coupon : ads.getMemberStoreReceiveCouponVO()) {
            list.add(coupon.getId());
        }

        return list;
    }
}
