/*
 * Binds hot-selling goods rows: image, name, specification, best-before date, stock or restock
 * date, price, a promotion flag, and a row of label tags. The tags are built from the item's
 * insurance, proprietary, OTC and new-product fields. An empty list shows a placeholder picture
 * and "暂无商品" through the base adapter. The add-to-cart button passes the product id and
 * near-expiry flag, with the LoadingDialog given to the constructor, to
 * UnitSociax.showGoodsDialog.
 */
package com.weltevo.wyzj.adapter;

import android.app.Activity;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.weltevo.wyzj.R;
import com.weltevo.wyzj.application.MyApplication;
import com.weltevo.wyzj.dialog.LoadingDialog;
import com.weltevo.wyzj.entity.GoodsBean;
import com.weltevo.wyzj.entity.TagBean;
import com.weltevo.wyzj.util.BaseMyQuickAdapter;
import com.weltevo.wyzj.util.FrescoUtils;
import com.weltevo.wyzj.util.NoDoubleClickListener;
import com.weltevo.wyzj.util.UnitSociax;

import java.util.ArrayList;
import java.util.List;

import me.nereo.multi_image_selector.util.NullUtil;

/**
 * 热销商品列表
 */
public class AdapterHotGoodsList extends BaseMyQuickAdapter<GoodsBean, BaseViewHolder> {
    /**
     * Loading dialog owned by the host screen and handed to the goods dialog on every add-to-cart
     * tap.
     */
    private LoadingDialog smallDialog;

    public AdapterHotGoodsList(Activity context, List<GoodsBean> data, LoadingDialog smallDialog) {
        super(context, R.layout.item_hot_goods_list, data, R.drawable.img_coming_soon, "暂无商品");
        this.smallDialog = smallDialog;
    }

    @Override
    protected void convert(BaseViewHolder helper, GoodsBean item) {

        SimpleDraweeView ivGoodsImg = helper.getView(R.id.iv_medicine_img);

        ImageView ivActivity = helper.getView(R.id.iv_activity);
        ImageView ivSelledOut = helper.getView(R.id.iv_selled_out);
        TextView tvLeftNum = helper.getView(R.id.tv_left_num);
        TextView tvGoodsName = helper.getView(R.id.tv_medicine_name);
        TextView tvSpecification = helper.getView(R.id.tv_medicine_spec);
        TextView tvValidDate = helper.getView(R.id.tv_medicine_pd);
        TextView tvPriceTag = helper.getView(R.id.tv_renminbi);
        TextView tvGoodsPrice = helper.getView(R.id.tv_medicine_price);
        TextView tvReplenishDate = helper.getView(R.id.tv_replenish_date);
        ImageButton addShopingcart = helper.getView(R.id.ib_add_shopingcart);
        LinearLayout llTags = helper.getView(R.id.ll_tags);

        // The app-wide picture-quality suffix is appended directly to the image URL string.
        FrescoUtils.getInstance().setImageUri(ivGoodsImg, item.getPic()+ MyApplication.getInstance().getPicQuality(), R.drawable.default_image);
        tvGoodsName.setText(item.getName());
        tvSpecification.setText("规格：" + item.getSpecification() + "      " + item.getPartSpecification());

        String s = item.getValidDateFromat();
        // When NullUtil reports the date as empty, "暂无" is shown so the label never ends after the
        // colon.
        s = NullUtil.isStringEmpty(s) ? "暂无" : s;
        tvValidDate.setText("效期优于：" + s);

        // Stock below the minimum order quantity counts as unavailable; for example, quantity 5
        // with a minimum of 10 takes this branch. In that case the cart button and remaining count
        // are hidden, and the restock date is shown only when one is known.
        if (item.getQuantity() < item.getMinOrderNum()) {
            ivSelledOut.setVisibility(View.GONE);
            tvLeftNum.setVisibility(View.GONE);
            addShopingcart.setVisibility(View.GONE);

            String a = item.getDeliveryTimeFormat();
            tvReplenishDate.setVisibility(NullUtil.isStringEmpty(a) ? View.GONE : View.VISIBLE);
            tvReplenishDate.setText("到货日期：" + a);

        } else {
            ivSelledOut.setVisibility(View.GONE);
            tvReplenishDate.setVisibility(View.GONE);
            addShopingcart.setVisibility(View.VISIBLE);
            // The remaining count shows only below 999. For example, quantity 120 shows "剩余120"
            // followed by the unit, while 999 or more hides the label.
            tvLeftNum.setVisibility(item.getQuantity() >= 999L ? View.GONE : View.VISIBLE);
            tvLeftNum.setText("剩余" + item.getQuantity() + item.getUnit());
        }

        // A price containing "*" is treated as masked: the currency sign is hidden and "会员可见" is
        // shown in place of the number.
        if (item.getPrice().contains("*")) {
            tvPriceTag.setVisibility(View.GONE);
            tvGoodsPrice.setText("会员可见");
        } else {
            tvPriceTag.setVisibility(View.VISIBLE);
            tvGoodsPrice.setText(item.getPrice());
        }

        llTags.setVisibility(View.VISIBLE);
        // The listener is replaced on every bind, so the button always acts on the item the row
        // currently shows.
        addShopingcart.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                // activity comes from the base adapter; smallDialog is the dialog shared by all
                // rows.
                UnitSociax.showGoodsDialog(activity, smallDialog, item.getProductId(), item.getIsRecentExpiration());
            }
        });

        // The promotion icon shows whenever the item has at least one promotion entry.
        ivActivity.setVisibility(NullUtil.isListEmpty(item.getPromotionProductVOS()) ? View.GONE : View.VISIBLE);

        // A fresh list is built per bind, so no tags carry over from a recycled row. Tags are
        // collected in display order: insurance class, 自营, OTC grade or Rx, then 新品.
        List<TagBean> tagBeans = new ArrayList<>();

        int medicalInsuranceType = item.getMedicalInsuranceType();
        // Insurance types other than 1 and 2 add no insurance tag.
        if (medicalInsuranceType == 1) {
            tagBeans.add(new TagBean("甲类医保", ""));
        }
        if (medicalInsuranceType == 2) {
            tagBeans.add(new TagBean("乙类医保", ""));
        }

        if (item.getProprietary() == 1) {
            tagBeans.add(new TagBean("自营", ""));
        }

        // otcType 1 adds an OTC tag graded by drugCategory 0 or 1, and any other category adds
        // none. otcType 0 adds Rx. Any other otcType adds neither tag.
        if (item.getOtcType() == 1) {
            if (item.getDrugCategory() == 0) {
                tagBeans.add(new TagBean("OTC", "甲级"));
            }
            if (item.getDrugCategory() == 1) {
                tagBeans.add(new TagBean("OTC", "乙级"));
            }
        }
        if (item.getOtcType() == 0) {
            tagBeans.add(new TagBean("Rx", ""));
        }

        if (item.isNewStatus()) {
            tagBeans.add(new TagBean("新品", ""));
        }


        // UnitSociax.initTagUI fills llTags from the collected list.
        UnitSociax.initTagUI(mContext, llTags, tagBeans);
    }

    /**
     * 获取点击的位置
     */
    private int getClickPosition(BaseViewHolder helper) {
        // Converts a layout position to a data index by subtracting the header count; positions
        // inside the header area map to 0. For example, with one header, layout position 3 gives
        // index 2.
        int clickPosition;
        if (helper.getLayoutPosition() >= getHeaderLayoutCount()) {
            clickPosition = helper.getLayoutPosition() - getHeaderLayoutCount();
        } else {
            clickPosition = 0;
        }
        return clickPosition;
    }

}
