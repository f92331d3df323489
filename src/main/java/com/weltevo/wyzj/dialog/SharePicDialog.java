/*
 * Builds a bottom-sheet preview card for a group-buy product from a PackBean and lets the user
 * share that card as an image. onCreate fills the card views: Glide loads the first image, and the
 * name, group price and paid quantity of the first product come from the bean. The store name
 * comes from the application's current store when one exists. Each share action dismisses the
 * sheet and passes the rl_goods_info card to UnitSociax.saveSharePic. If a Bitmap comes back, it
 * goes to UnitSociax.sharePic with 1 or 2 as the final argument.
 */
package com.weltevo.wyzj.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.Html;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.weltevo.wyzj.R;
import com.weltevo.wyzj.application.MyApplication;
import com.weltevo.wyzj.entity.PackBean;
import com.weltevo.wyzj.util.UnitSociax;

import me.nereo.multi_image_selector.util.ToolUtil;

public class SharePicDialog extends Dialog {
    private PackBean groupDetail;
    private Activity activity;
    /**
     * Kept as a field so both share listeners pass the same card layout to saveSharePic.
     */
    private RelativeLayout rl_goods_info;

    public SharePicDialog(Activity activity, PackBean groupDetail) {
        super(activity, R.style.my_dialog);
        this.groupDetail = groupDetail;
        this.activity = activity;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutInflater.from(getContext()).inflate(R.layout.dialog_share_pic, null, false));
        WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        layoutParams.gravity = Gravity.BOTTOM;
        ImageView iv_close = findViewById(R.id.iv_close);
        rl_goods_info = (RelativeLayout) findViewById(R.id.rl_goods_info);
        ImageView iv_goods_img = findViewById(R.id.iv_goods_img);
        TextView tv_goods_name = findViewById(R.id.tv_goods_name);
        TextView tv_goods_price = findViewById(R.id.tv_goods_price);
        TextView tv_group_count = findViewById(R.id.tv_group_count);
        TextView tv_leader_name = findViewById(R.id.tv_leader_name);
        TextView tv_left_group_count = findViewById(R.id.tv_left_group_count);
        TextView tv_wechat = findViewById(R.id.tv_wechat);
        TextView tv_wechat_moments = findViewById(R.id.tv_wechat_moments);
        // Requires at least one image in the parsed list and one entry in getProductArray, since
        // index 0 of each is read without a check.
        String[] imgList = ToolUtil.getPicList(groupDetail.getImages());
        Glide.with(activity).load(imgList[0]).into(iv_goods_img);
        tv_goods_name.setText(groupDetail.getName());
        // With no current store, the leader name keeps whatever text the layout defines.
        if (MyApplication.getInstance().getCurStore() != null) {
            tv_leader_name.setText(MyApplication.getInstance().getCurStore().getEnterpriseName());
        }
        tv_goods_price.setText(groupDetail.getGroupPrice());
        tv_group_count.setText("已拼" + groupDetail.getProductArray().get(0).getPaidQuantity() + "盒");
        // The string resource is formatted with a fixed 1 and then parsed as HTML, so markup in
        // the resource is rendered as styled text.
        tv_left_group_count.setText(Html.fromHtml(getContext().getString(R.string.text_left_group_count, 1)));
        tv_wechat.setOnClickListener(v -> {
            dismiss();
            Bitmap bitmap = UnitSociax.saveSharePic(activity, rl_goods_info);
            // A null Bitmap means nothing is shared, and the sheet is already dismissed either
            // way.
            if (bitmap != null) {
                UnitSociax.sharePic(getContext(), bitmap, 1);
            }
        });

        tv_wechat_moments.setOnClickListener(v -> {
            dismiss();
            Bitmap bitmap = UnitSociax.saveSharePic(activity, rl_goods_info);
            if (bitmap != null) {
                UnitSociax.sharePic(getContext(), bitmap, 2);
            }
        });
        iv_close.setOnClickListener(v -> dismiss());
    }
}
