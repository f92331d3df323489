/*
 * Binds the user's group-buy orders into rows. Each row shows the group status line and, when an
 * order with details exists, the first item's picture, name and spec plus the order's payable
 * amount. Rows start cleared so recycled views show nothing stale. The see-order button opens the
 * order detail screen with this group record's id.
 */
package com.weltevo.wyzj.adapter;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.weltevo.wyzj.R;
import com.weltevo.wyzj.application.MyApplication;
import com.weltevo.wyzj.entity.GroupOrderBean;
import com.weltevo.wyzj.entity.OrderBean;
import com.weltevo.wyzj.entity.OrderGoods;
import com.weltevo.wyzj.ui.order.ActivityOrderDetail;
import com.weltevo.wyzj.util.BaseMyQuickAdapter;
import com.weltevo.wyzj.util.FrescoUtils;
import com.weltevo.wyzj.util.PriceUtils;

import java.util.List;

import me.nereo.multi_image_selector.util.NullUtil;

public class AdapterGroupOrderList extends BaseMyQuickAdapter<GroupOrderBean, BaseViewHolder> {

    /**
     * @param context   context
     * @param dataList  数据集
     */
    public AdapterGroupOrderList(Activity context, List<GroupOrderBean> dataList) {
        // Passes the no-order picture and the no-order-records text as the empty state.
        super(context, R.layout.item_group_order_list, dataList, R.drawable.img_no_order, "暂无订单记录");
    }

    @Override
    protected void convert(BaseViewHolder holder, GroupOrderBean model) {
        TextView tv_order_id = holder.getView(R.id.tv_order_id);
        TextView tv_group_status = holder.getView(R.id.tv_group_status);
        SimpleDraweeView iv_medicine_img = holder.getView(R.id.iv_medicine_img);
        TextView tv_medicine_name = holder.getView(R.id.tv_medicine_name);
        TextView tv_medicine_price = holder.getView(R.id.tv_medicine_price);
        TextView tv_medicine_spec = holder.getView(R.id.tv_medicine_spec);
        Button btn_see_order = holder.getView(R.id.btn_see_order);

        // Statuses 0 and 2 show the status line, and 1 hides it. Other values leave the line as it
        // was.
        int status = model.getGroupStatus();
        if (status == 0) {//拼团中
            tv_group_status.setVisibility(View.VISIBLE);
            // For an open group, shows how many more people are needed before it forms and ships.
            tv_group_status.setText("还差" + model.getVacantNum() + "人即可成团发货");
        } else if (status == 1) {//拼团成功
            tv_group_status.setVisibility(View.GONE);
        } else if (status == 2) {//拼团失败
            tv_group_status.setVisibility(View.VISIBLE);
            tv_group_status.setText("拼团失败");
        }
        // With no order, or no order details, the order id, picture, name, price and spec are left
        // cleared.
        tv_order_id.setText("");
        iv_medicine_img.setImageURI((Uri) null);
        tv_medicine_name.setText("");
        tv_medicine_price.setText("");
        tv_medicine_spec.setText("");
        if (model.getOrderVO() != null) {
            OrderBean orderVO = model.getOrderVO();
            tv_order_id.setText("订单id：" + orderVO.getId());
            if (!NullUtil.isListEmpty(orderVO.getOrderDetails())) {
                OrderGoods goodsBean = orderVO.getOrderDetails().get(0);
                // With several items the spec line is hidden and only the first item's picture and
                // name represent the order. A single item also shows its spec.
                if (orderVO.getOrderDetails().size() > 1) {
                    tv_medicine_spec.setVisibility(View.GONE);
                } else {
                    tv_medicine_spec.setVisibility(View.VISIBLE);
                    tv_medicine_spec.setText("规格：" + goodsBean.getSpecification());
                }
                FrescoUtils.getInstance().setImageUri(iv_medicine_img, goodsBean.getGoodsPic() + MyApplication.getInstance().getPicQuality(), R.drawable.default_image);
                tv_medicine_name.setText(goodsBean.getGoodsName());
                // The price shown is the whole order's payable amount, not the first item's price.
                tv_medicine_price.setText(PriceUtils.parsePriceSign(orderVO.getPayableAmount()));
            }
        }
        // Sends the group record's id, not the order id, as the group_id extra.
        btn_see_order.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, ActivityOrderDetail.class);
                intent.putExtra("group_id", model.getId());
                mContext.startActivity(intent);
            }
        });
    }
}
