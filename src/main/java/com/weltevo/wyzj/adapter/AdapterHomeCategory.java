/*
 * Binds the home page's category grid: each JinGangBean cell shows its name and icon, and a tap is
 * routed by the bean's type. The content field is read as a goods id for type 0, a web url for
 * type 1, a category id for type 2 and a feature code for type 3. The click handler is set again
 * on every bind and captures that bind's item, so a reused cell opens the entry it currently
 * shows. A type or feature code that matches no case does nothing on tap.
 */
package com.weltevo.wyzj.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.weltevo.wyzj.R;
import com.weltevo.wyzj.entity.JinGangBean;
import com.weltevo.wyzj.entity.SwitchNoBuy;
import com.weltevo.wyzj.ui.basic.MainActivity;
import com.weltevo.wyzj.ui.basic.WebViewActivity;
import com.weltevo.wyzj.ui.goods.ActivityCategoryGoods;
import com.weltevo.wyzj.ui.goods.ActivityGoodsDetail;
import com.weltevo.wyzj.ui.my.ActivityAllCoupon;
import com.weltevo.wyzj.ui.score.ActivityScoreMall;
import com.weltevo.wyzj.util.FrescoUtils;
import com.weltevo.wyzj.util.LogUtil;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 九宫格分类
 */
public class AdapterHomeCategory extends CShawnAdapter<JinGangBean> {

    @Override
    protected int getLayoutId() {
        return R.layout.griditem_home_category;
    }

    public AdapterHomeCategory(Context context, List<JinGangBean> list) {
        super(context, list);
    }

    @Override
    protected void initView(CShawnViewHolder holder, int position, JinGangBean item) {
        // The name is made visible on every bind, so a reused cell shows its label whatever
        // visibility the view had before.
        holder.getView(R.id.tv_name).setVisibility(View.VISIBLE);
        ((TextView) holder.getView(R.id.tv_name)).setText(item.getName());
        SimpleDraweeView img = holder.getView(R.id.img_icon);
        FrescoUtils.getInstance().setImageUri(img, item.getImages(), R.drawable.default_image);
        holder.getConvertView().setOnClickListener(v -> {
            switch (item.getType()) {
                case 0://商品详情
                    Intent intent = new Intent(mContext, ActivityGoodsDetail.class);
                    intent.putExtra("goods_id", item.getContent());
                    //非近效期
                    intent.putExtra("isRecentExpiration", 0);
                    mContext.startActivity(intent);
                    break;
                case 1://链接
                    intent = new Intent(mContext, WebViewActivity.class);
                    intent.putExtra("url", item.getContent());
                    mContext.startActivity(intent);
                    break;
                case 2://分类商品列表
                    intent = new Intent(mContext, ActivityCategoryGoods.class);
                    intent.putExtra("categoryId", item.getContent());
                    mContext.startActivity(intent);
                    break;
                case 3://功能入口，按content区分
                    LogUtil.e("type", item.getContent());
                    // Feature codes are compared as exact strings, and equals is called on
                    // content, so a type 3 entry needs non-null content.
                    if (item.getContent().equals("0")) {
                        mContext.startActivity(new Intent(mContext, ActivityScoreMall.class));//积分商城
                    } else if (item.getContent().equals("1")) {
                        mContext.startActivity(new Intent(mContext, ActivityAllCoupon.class));//优惠券
                    } else if (item.getContent().equals("2")) {

                        Intent intentBar = new Intent(mContext, MainActivity.class);
                        intentBar.putExtra("to", 2);
                        // Code 2 posts SwitchNoBuy(0) on the default EventBus first, then starts
                        // MainActivity with the extra to = 2.
                        EventBus.getDefault().post(new SwitchNoBuy(0));
                        mContext.startActivity(intentBar);

                    } else if (item.getContent().equals("3")) {
                        intent = new Intent(mContext, WebViewActivity.class);
                        // Code 3 opens a fixed web page and sets isNeedBack, which the type 1 link
                        // path does not.
                        intent.putExtra("isNeedBack", true);
                        intent.putExtra("url", "https://html5.shop.example/#/hitGoldEgg");
                        mContext.startActivity(intent);
                    }
                    break;
            }
        });
    }
}
