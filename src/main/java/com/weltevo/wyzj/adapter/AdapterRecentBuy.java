/*
 * Binds purchased-goods records into product cards, with each image sized square to half the
 * usable window width, computed once in the constructor. convert fills each card from one
 * OrderGoods: an overlay for unpublished goods, a top spacer for the first two data positions, the
 * picture, the text fields and two click handlers. getClickPosition turns a holder's layout
 * position into a data index by subtracting the header rows, and convert uses that index to decide
 * on the spacer. The caller's loading dialog is only handed on to the add-to-cart dialog.
 */
package com.weltevo.wyzj.adapter;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.weltevo.wyzj.R;
import com.weltevo.wyzj.application.MyApplication;
import com.weltevo.wyzj.dialog.LoadingDialog;
import com.weltevo.wyzj.entity.OrderGoods;
import com.weltevo.wyzj.ui.goods.ActivityStoreGoods;
import com.weltevo.wyzj.util.BaseMyQuickAdapter;
import com.weltevo.wyzj.util.FrescoUtils;
import com.weltevo.wyzj.util.NoDoubleClickListener;
import com.weltevo.wyzj.util.PriceUtils;
import com.weltevo.wyzj.util.UnitSociax;

import java.util.List;

import me.nereo.multi_image_selector.util.DensityUtil;
import me.nereo.multi_image_selector.util.NullUtil;
import me.nereo.multi_image_selector.util.ToolUtil;

public class AdapterRecentBuy extends BaseMyQuickAdapter<OrderGoods, BaseViewHolder> {
    /**
     * Loading dialog owned by the caller; it is passed unchanged to UnitSociax.showGoodsDialog
     * when the cart button is pressed.
     */
    private LoadingDialog smallDialog;
    /**
     * Side length in pixels of every square product image, fixed at construction.
     */
    private int width;

    public AdapterRecentBuy(Activity activity, List<OrderGoods> datas, LoadingDialog smallDialog) {
        // The base adapter receives the row layout together with a coming-soon image and a
        // no-goods message.
        super(activity, R.layout.item_goods_list, datas, R.drawable.img_coming_soon, "暂无商品");
        int windowWidth = ToolUtil.getWindowWidth(activity);
        // Example: if the window is 1080 px and the 32 dp margin comes to 96 px, each image is
        // (1080 - 96) / 2 = 492 px on each side.
        this.width = (windowWidth - DensityUtil.dip2px(activity, 32f)) / 2;
        this.smallDialog = smallDialog;
    }

    @Override
    protected void convert(BaseViewHolder helper, OrderGoods goods) {
        SimpleDraweeView goodsImage = helper.getView(R.id.iv_goods_img);
        View v_top = helper.getView(R.id.v_top);
        CardView cv_img = helper.getView(R.id.cv_img);
        ImageView ivSelledOut = helper.getView(R.id.iv_selled_out);
        TextView tvGoodsName = helper.getView(R.id.tv_goods_name);
        TextView tvGoodsSpec = helper.getView(R.id.tv_goods_spec);
        TextView tvGoodsPd = helper.getView(R.id.tv_goods_pd);
        TextView tvGoodsPrice = helper.getView(R.id.tv_goods_price);
        TextView tvGoodsFactory = helper.getView(R.id.tv_goods_factory);
        TextView tvStoreName = helper.getView(R.id.tv_store_name);
        TextView tvEnterStore = helper.getView(R.id.tv_enter_store);
        ImageButton ibAddShopingcart = helper.getView(R.id.ib_add_shopingcart);

        // Both branches set the visibility because rows are reused, so an overlay left from an
        // unpublished item must be hidden again for a published one.
        if (goods.isPublishStatus()) {//已发布
            ivSelledOut.setVisibility(View.GONE);
        }else{//未发布
            ivSelledOut.setVisibility(View.VISIBLE);
            ivSelledOut.setImageResource(R.drawable.bg_goods_under);
        }

        // Data indexes 0 and 1 show the top spacer and all others hide it; a header position also
        // maps to 0 in getClickPosition.
        if (getClickPosition(helper) == 0 || getClickPosition(helper) == 1) {
            v_top.setVisibility(View.VISIBLE);
        } else {
            v_top.setVisibility(View.GONE);
        }

        // The picture URL is the goods image followed by the app-wide quality suffix, and
        // round4dp_white is the placeholder resource.
        FrescoUtils.getInstance().setImageUri(goodsImage, goods.getGoodsPic() + MyApplication.getInstance().getPicQuality(), R.drawable.round4dp_white);

        // --图片宽高

        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(width, width);
        // The layout params are rebuilt on every bind, so each card image is width by width
        // pixels.
        cv_img.setLayoutParams(layoutParams);

        tvGoodsName.setText(goods.getGoodsName());
        tvGoodsSpec.setText("规格：" + goods.getSpecification());

        String validDateFromat = goods.getValidDate();
        // An empty valid date shows the fallback word after the label instead of a blank.
        tvGoodsPd.setText("效期优于：" + (NullUtil.isStringEmpty(validDateFromat) ? "暂无" : validDateFromat));
        tvGoodsPrice.setText(PriceUtils.parsePrice(goods.getOriginalPrice()));
        tvGoodsFactory.setText("厂家：" + goods.getManufacturerName());
        tvStoreName.setText(goods.getPostAlias());

        // Opens the store page, passing this goods' postId as the "postId" extra.
        tvEnterStore.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                // goods is the item captured at bind time, and the check keeps the click from
                // building an intent for a missing item.
                if (goods != null) {
                    Intent intent = new Intent(mContext, ActivityStoreGoods.class);
                    intent.putExtra("postId", goods.getPostId());
                    mContext.startActivity(intent);
                }
            }
        });

        // Passes the goods id and its recent-expiration flag to the shared goods dialog, along
        // with the activity and the loading dialog.
        ibAddShopingcart.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                // --加入购物车
                UnitSociax.showGoodsDialog(activity, smallDialog, goods.getGoodsId(), goods.getIsRecentExpiration());
            }
        });
    }

    /**
     * Example: with one header, layout position 3 gives index 2; any position before the headers
     * end gives 0.
     */
    private int getClickPosition(BaseViewHolder holder) {
        int GoodsPosition;
        if (holder.getLayoutPosition() >= getHeaderLayoutCount()) {
            GoodsPosition = holder.getLayoutPosition() - getHeaderLayoutCount();
        } else {
            GoodsPosition = 0;
        }
        return GoodsPosition;
    }
}
