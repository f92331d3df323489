/*
 * Binds the home page's promotion cards, turning each ActivityBean into a card with a title, a
 * tagline and up to two goods thumbnails with prices; tapping the card opens the screen for that
 * promotion type. The constructor fixes one thumbnail side length from the window width, and
 * initView applies it on every bind. A card with no goods has its text, click handlers and images
 * cleared, so nothing from a previously bound card stays visible. The promotion type picks the
 * labels, the screen to open and whether original prices are shown.
 */
package com.weltevo.wyzj.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.net.Uri;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.weltevo.wyzj.R;
import com.weltevo.wyzj.application.MyApplication;
import com.weltevo.wyzj.entity.ActivityBean;
import com.weltevo.wyzj.entity.GoodsBean;
import com.weltevo.wyzj.ui.ab.ActivityABHome;
import com.weltevo.wyzj.ui.basic.WebViewActivity;
import com.weltevo.wyzj.ui.flashsale.ActivityFlashSaleHome;
import com.weltevo.wyzj.ui.freeshipping.ActivitySmallFreeShipping;
import com.weltevo.wyzj.ui.goods.ActivityNewBooking;
import com.weltevo.wyzj.ui.group.ActivityGroupHome;
import com.weltevo.wyzj.ui.newgroup.ActivityNewGroup;
import com.weltevo.wyzj.ui.pack.ActivityPackHome;
import com.weltevo.wyzj.ui.presale.ActivityPreSaleHome;
import com.weltevo.wyzj.util.FrescoUtils;
import com.weltevo.wyzj.util.PriceUtils;

import java.util.List;

import me.nereo.multi_image_selector.util.DensityUtil;
import me.nereo.multi_image_selector.util.NullUtil;
import me.nereo.multi_image_selector.util.ToolUtil;

/**
 * 首页活动专区
 */
public class AdapterHomeActivity extends CShawnAdapter<ActivityBean> {

    /**
     * Side length in pixels of each square thumbnail: a quarter of the window width after 48dp is
     * taken off. For a 1080px window at density 3, 48dp is 144px, so (1080 - 144) / 4 = 234px;
     * integer division drops any remainder.
     */
    private int width;

    @Override
    protected int getLayoutId() {
        return R.layout.griditem_home_activity;
    }

    /**
     * Width is computed once here, so it stays the same for this adapter's life even if the window
     * width changes later.
     */
    public AdapterHomeActivity(Context context, List<ActivityBean> list) {
        super(context, list);
        width = (ToolUtil.getWindowWidth(context) - DensityUtil.dip2px(context, 48)) / 4;
    }

    /**
     * Fills one card. Sizes and strike-through are applied first because they do not depend on the
     * data. The goods list then decides between clearing the card and filling it, and activityType
     * chooses the labels, click targets and price formatting before both images are loaded.
     */
    @Override
    protected void initView(CShawnViewHolder holder, int position, ActivityBean item) {
        SimpleDraweeView iv1 = holder.getView(R.id.iv_goods_img1);
        SimpleDraweeView iv2 = holder.getView(R.id.iv_goods_img2);
        TextView tvActivityName = holder.getView(R.id.tv_activity_name);
        TextView tvActivityDesc = holder.getView(R.id.tv_activity_desc);
        TextView tvPrice1 = holder.getView(R.id.tv_goods_price1);
        TextView tvOriginPrice1 = holder.getView(R.id.tv_goods_origin_price1);
        TextView tvPrice2 = holder.getView(R.id.tv_goods_price2);
        TextView tvOriginPrice2 = holder.getView(R.id.tv_goods_origin_price2);
        LinearLayout llSortGoods2 = holder.getView(R.id.ll_2);
        // Origin prices are shown struck through. OR-ing the flag keeps the other paint flags, so
        // repeating it on a reused view changes nothing.
        tvOriginPrice1.setPaintFlags(tvOriginPrice1.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);//划中划线

        tvOriginPrice2.setPaintFlags(tvOriginPrice2.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);//划中划线

        // The thumbnails' existing LayoutParams objects are changed in place to make both images
        // width-by-width squares. The cast requires their parent in the item layout to be a
        // LinearLayout.
        LinearLayout.LayoutParams linearParams1 = (LinearLayout.LayoutParams) iv1.getLayoutParams(); //取控件当前的布局参数
        linearParams1.height = width;// 控件的高设成width
        linearParams1.width = width;// 控件的宽设成width
        LinearLayout.LayoutParams linearParams2 = (LinearLayout.LayoutParams) iv2.getLayoutParams(); //取控件当前的布局参数
        linearParams2.height = width;// 控件的高设成width
        linearParams2.width = width;// 控件的宽设成width
        // With no goods, titles, prices, click handlers and images are cleared and nothing below
        // runs for this card.
        if (NullUtil.isListEmpty(item.getProductVOS())) {
            tvActivityName.setText("");
            tvActivityDesc.setText("");
            tvPrice1.setText("");
            tvOriginPrice1.setText("");
            tvPrice2.setText("");
            tvOriginPrice2.setText("");
            iv1.setOnClickListener(null);
            iv2.setOnClickListener(null);
            holder.getConvertView().setOnClickListener(null);
            iv1.setImageURI((Uri) null);
            iv2.setImageURI((Uri) null);
            return;
        }
        // The first goods item always fills the left slot; goods past the second are ignored.
        GoodsBean goodsBean1 = item.getProductVOS().get(0);
        GoodsBean goodsBean2;
        // The second slot is shown only with at least two goods. With just one, its row is hidden
        // and a new empty GoodsBean is used, so the branches below can call its getters without
        // checking the list size.
        if (item.getProductVOS().size() > 1) {//有第二个商品
            llSortGoods2.setVisibility(View.VISIBLE);
            goodsBean2 = item.getProductVOS().get(1);
        } else {
            llSortGoods2.setVisibility(View.GONE);
            goodsBean2 = new GoodsBean();
        }
        // Each known activityType (0 to 7, and 66) sets the title and tagline, points the images
        // at that promotion's screen and fills the prices. The current price is shown as returned
        // by getPrice except in type 6. The origin price goes through PriceUtils.parsePriceSign
        // except in types 5 and 66, which clear it. Any other type leaves the labels, prices and
        // listeners as they were, and only the images below are loaded.
        if (item.getActivityType() == 0) {
            tvActivityName.setText("优选组合购");
            tvActivityDesc.setText("任意搭，更划算");
            iv1.setOnClickListener(v -> mContext.startActivity(new Intent(mContext, ActivityABHome.class)));
            iv2.setOnClickListener(v -> mContext.startActivity(new Intent(mContext, ActivityABHome.class)));
            holder.getConvertView().setOnClickListener(v -> mContext.startActivity(new Intent(mContext, ActivityABHome.class)));
            tvPrice1.setText(goodsBean1.getPrice());
            tvOriginPrice1.setText(PriceUtils.parsePriceSign(goodsBean1.getOriginalPrice()));
            tvPrice2.setText(goodsBean2.getPrice());
            tvOriginPrice2.setText(PriceUtils.parsePriceSign(goodsBean2.getOriginalPrice()));

        } else if (item.getActivityType() == 1) {
            tvActivityName.setText("超值套餐");
            tvActivityDesc.setText("组合起来才划算");
            iv1.setOnClickListener(v -> mContext.startActivity(new Intent(mContext, ActivityPackHome.class)));
            iv2.setOnClickListener(v -> mContext.startActivity(new Intent(mContext, ActivityPackHome.class)));
            holder.getConvertView().setOnClickListener(v -> mContext.startActivity(new Intent(mContext, ActivityPackHome.class)));
            tvPrice1.setText(goodsBean1.getPrice());
            tvOriginPrice1.setText(PriceUtils.parsePriceSign(goodsBean1.getOriginalPrice()));
            tvPrice2.setText(goodsBean2.getPrice());
            tvOriginPrice2.setText(PriceUtils.parsePriceSign(goodsBean2.getOriginalPrice()));
        } else if (item.getActivityType() == 2) {
            tvActivityName.setText("预售专享");
            tvActivityDesc.setText("爆款好物抢先购！");
            iv1.setOnClickListener(v -> mContext.startActivity(new Intent(mContext, ActivityPreSaleHome.class)));
            iv2.setOnClickListener(v -> mContext.startActivity(new Intent(mContext, ActivityPreSaleHome.class)));
            holder.getConvertView().setOnClickListener(v -> mContext.startActivity(new Intent(mContext, ActivityPreSaleHome.class)));
            tvPrice1.setText(goodsBean1.getPrice());
            tvOriginPrice1.setText(PriceUtils.parsePriceSign(goodsBean1.getOriginalPrice()));
            tvPrice2.setText(goodsBean2.getPrice());
            tvOriginPrice2.setText(PriceUtils.parsePriceSign(goodsBean2.getOriginalPrice()));
        } else if (item.getActivityType() == 3) {
            tvActivityName.setText("一起来拼团");
            tvActivityDesc.setText("乐在拼团，尽享低价！");
            iv1.setOnClickListener(v -> mContext.startActivity(new Intent(mContext, ActivityGroupHome.class)));
            iv2.setOnClickListener(v -> mContext.startActivity(new Intent(mContext, ActivityGroupHome.class)));
            holder.getConvertView().setOnClickListener(v -> mContext.startActivity(new Intent(mContext, ActivityGroupHome.class)));
            tvPrice1.setText(goodsBean1.getPrice());
            tvOriginPrice1.setText(PriceUtils.parsePriceSign(goodsBean1.getOriginalPrice()));
            tvPrice2.setText(goodsBean2.getPrice());
            tvOriginPrice2.setText(PriceUtils.parsePriceSign(goodsBean2.getOriginalPrice()));
        } else if (item.getActivityType() == 4) {
            tvActivityName.setText("限时抢购");
            tvActivityDesc.setText("好货等你来");
            iv1.setOnClickListener(v -> mContext.startActivity(new Intent(mContext, ActivityFlashSaleHome.class)));
            iv2.setOnClickListener(v -> mContext.startActivity(new Intent(mContext, ActivityFlashSaleHome.class)));
            holder.getConvertView().setOnClickListener(v -> mContext.startActivity(new Intent(mContext, ActivityFlashSaleHome.class)));
            tvPrice1.setText(goodsBean1.getPrice());
            tvOriginPrice1.setText(PriceUtils.parsePriceSign(goodsBean1.getOriginalPrice()));
            tvPrice2.setText(goodsBean2.getPrice());
            tvOriginPrice2.setText(PriceUtils.parsePriceSign(goodsBean2.getOriginalPrice()));
        } else if (item.getActivityType() == 5) {
            tvActivityName.setText("小额包邮");
            tvActivityDesc.setText("限额免邮");
            iv1.setOnClickListener(v -> mContext.startActivity(new Intent(mContext, ActivitySmallFreeShipping.class)));
            iv2.setOnClickListener(v -> mContext.startActivity(new Intent(mContext, ActivitySmallFreeShipping.class)));
            holder.getConvertView().setOnClickListener(v -> mContext.startActivity(new Intent(mContext, ActivitySmallFreeShipping.class)));
            tvPrice1.setText(goodsBean1.getPrice());
            // Small free shipping shows no original price, so both struck-through fields are
            // emptied instead of keeping a reused card's values.
            tvOriginPrice1.setText("");
            tvPrice2.setText(goodsBean2.getPrice());
            tvOriginPrice2.setText("");
        } else if (item.getActivityType() == 6) {
            tvActivityName.setText("天天1元购");
            tvActivityDesc.setText("非常6+1");
            // Type 6 opens an in-app web page instead of a native screen; both images and the card
            // send the same url and title extras.
            iv1.setOnClickListener(v -> {
                Intent intent = new Intent(mContext, WebViewActivity.class);
                intent.putExtra("url", "https://html5.shop.example/#/buyOneYuan");
                intent.putExtra("title", "天天一元购");
                mContext.startActivity(intent);
            });
            iv2.setOnClickListener(v -> {
                Intent intent = new Intent(mContext, WebViewActivity.class);
                intent.putExtra("url", "https://html5.shop.example/#/buyOneYuan");
                intent.putExtra("title", "天天一元购");
                mContext.startActivity(intent);
            });
            holder.getConvertView().setOnClickListener(v -> {
                Intent intent = new Intent(mContext, WebViewActivity.class);
                intent.putExtra("url", "https://html5.shop.example/#/buyOneYuan");
                intent.putExtra("title", "天天一元购");
                mContext.startActivity(intent);
            });
            // Only here is the first current price passed through parsePriceSign; the second
            // slot's price is set as returned, as in the other branches.
            tvPrice1.setText(PriceUtils.parsePriceSign(goodsBean1.getPrice()));
            tvOriginPrice1.setText(PriceUtils.parsePriceSign(goodsBean1.getOriginalPrice()));
            tvPrice2.setText(goodsBean2.getPrice());
            tvOriginPrice2.setText(PriceUtils.parsePriceSign(goodsBean2.getOriginalPrice()));
        } else if (item.getActivityType() == 7) {
            tvActivityName.setText("限时拼团");
            tvActivityDesc.setText("省钱秘笈拼团购");
            iv1.setOnClickListener(v -> mContext.startActivity(new Intent(mContext, ActivityNewGroup.class)));
            iv2.setOnClickListener(v -> mContext.startActivity(new Intent(mContext, ActivityNewGroup.class)));
            holder.getConvertView().setOnClickListener(v -> mContext.startActivity(new Intent(mContext, ActivityNewGroup.class)));
            tvPrice1.setText(goodsBean1.getPrice());
            tvOriginPrice1.setText(PriceUtils.parsePriceSign(goodsBean1.getOriginalPrice()));
            tvPrice2.setText(goodsBean2.getPrice());
            tvOriginPrice2.setText(PriceUtils.parsePriceSign(goodsBean2.getOriginalPrice()));
        }else if (item.getActivityType() == 66) {
            tvActivityName.setText("新品上市");
            tvActivityDesc.setText("新鲜出炉～");
            // Only the two thumbnails open the new-goods screen; a recycled card's click is
            // cleared. The activity image is passed as "backImage".
            iv1.setOnClickListener(v -> {
                Intent intent = new Intent(mContext, ActivityNewBooking.class);
                intent.putExtra("backImage", item.getImg());
                mContext.startActivity(intent);
            });
            iv2.setOnClickListener(v -> {
                Intent intent = new Intent(mContext, ActivityNewBooking.class);
                intent.putExtra("backImage", item.getImg());
                mContext.startActivity(intent);
            });
            holder.getConvertView().setOnClickListener(null);
            // New goods show current prices only, so the origin price fields are emptied.
            tvPrice1.setText(goodsBean1.getPrice());
            tvOriginPrice1.setText("");
            tvPrice2.setText(goodsBean2.getPrice());
            tvOriginPrice2.setText("");
        }

        // Both images load from the goods picture path with the application's picture quality
        // string appended, with default_image as the placeholder. This runs for every card that
        // has goods, including when the second slot is hidden.
        FrescoUtils.getInstance().setImageUri(iv1,
                goodsBean1.getPic() + MyApplication.getInstance().getPicQuality(), R.drawable.default_image);
        FrescoUtils.getInstance().setImageUri(iv2,
                goodsBean2.getPic() + MyApplication.getInstance().getPicQuality(), R.drawable.default_image);
    }
}
