/*
 * Binds group-buy packs: the image and name come from the pack, while prices and the sold count
 * come from its promotion product. When auditUserStatus is 0 every price reads 会员可见 and the
 * currency sign is blanked. The buy button opens ActivityNewGroupGoodsDetail with the pack id,
 * through NoDoubleClickListener.
 */
package com.weltevo.wyzj.adapter;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Paint;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.weltevo.wyzj.R;
import com.weltevo.wyzj.entity.AreaBean;
import com.weltevo.wyzj.entity.GoodsBean;
import com.weltevo.wyzj.entity.PackBean;
import com.weltevo.wyzj.ui.newgroup.ActivityNewGroupGoodsDetail;
import com.weltevo.wyzj.util.BaseMyQuickAdapter;
import com.weltevo.wyzj.util.FrescoUtils;
import com.weltevo.wyzj.util.JsonUtil;
import com.weltevo.wyzj.util.NoDoubleClickListener;
import com.weltevo.wyzj.util.PriceUtils;

import java.util.List;

public class AdapterNewGroupGoodsList extends BaseMyQuickAdapter<PackBean, BaseViewHolder> {

    public AdapterNewGroupGoodsList(Activity activity, List<PackBean> data) {
        // The empty state shows img_coming_soon with 暂无商品.
        super(activity, R.layout.item_new_group_goods_list, data,R.drawable.img_coming_soon,"暂无商品");
    }

    @Override
    protected void convert(BaseViewHolder holder, PackBean pack) {
        SimpleDraweeView iv_goods_img = holder.getView(R.id.iv_goods_img);
        TextView tv_goods_name = holder.getView(R.id.tv_goods_name);
        TextView tv_selled_count = holder.getView(R.id.tv_selled_count);
        TextView tv_renminbi = holder.getView(R.id.tv_renminbi);
        TextView tv_goods_price = holder.getView(R.id.tv_goods_price);
        TextView tv_goods_origin_price = holder.getView(R.id.tv_goods_origin_price);
        TextView tv_go_buy = holder.getView(R.id.tv_go_buy);

        GoodsBean item = pack.getPromotionProductRelationVO();
        // A pack without a promotion product shows only its image and name, with prices, count and
        // click cleared, then returns.
        if (item == null) {
            FrescoUtils.getInstance().setImageUri(iv_goods_img, pack.getImages(), R.drawable.default_image);
            tv_goods_name.setText(pack.getName());
            tv_renminbi.setText("");
            tv_goods_price.setText("");
            tv_goods_origin_price.setText("");
            tv_selled_count.setText("");
            tv_go_buy.setOnClickListener(null);
            return;
        }
        FrescoUtils.getInstance().setImageUri(iv_goods_img, pack.getImages(), R.drawable.default_image);
        tv_goods_name.setText(pack.getName());
        // Status 0 blanks the sign, because the price beside it then reads 会员可见.
        tv_renminbi.setText(pack.getAuditUserStatus() == 0 ? "" : "¥");
        // With tiered JSON prices the last tier is shown. For example, tiers priced 12.00 then
        // 9.50 display 9.50. An empty tier list shows the item price.
        if (pack.getNumPrice() != null) {
            // numPrice holds a JSON list parsed into AreaBean tiers.
            List<AreaBean> targets = JsonUtil.GsonToList(pack.getNumPrice(), AreaBean.class);
            tv_goods_price.setText(pack.getAuditUserStatus() == 0 ? "会员可见" : targets.isEmpty() ? PriceUtils.parsePrice(item.getPrice()) : targets.get(targets.size() - 1).getPrice());
        } else {
            tv_goods_price.setText(pack.getAuditUserStatus() == 0 ? "会员可见" : PriceUtils.parsePrice(item.getPrice()));
        }
        // The original price keeps the sign from parsePriceSign and is struck through, even when
        // it reads 会员可见.
        tv_goods_origin_price.setText(pack.getAuditUserStatus() == 0 ? "会员可见" : PriceUtils.parsePriceSign(item.getOriginalPrice()));
        tv_goods_origin_price.setPaintFlags(tv_goods_origin_price.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG); //中划线
        // The listener captures this pack, so the detail screen receives the promotion id of the
        // row that was tapped.
        tv_go_buy.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                Intent intent = new Intent(mContext, ActivityNewGroupGoodsDetail.class);
                intent.putExtra("promotion_id", pack.getId());
                mContext.startActivity(intent);
            }
        });
        // For example, perQuantity 10 and realQuantity 3 give "10盒起拼/3盒已付款".
        tv_selled_count.setText(item.getPerQuantity() + "盒起拼/" + item.getRealQuantity() + "盒已付款");
    }
}
