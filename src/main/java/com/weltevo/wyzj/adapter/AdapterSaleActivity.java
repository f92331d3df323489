/*
 * Lists sale activities through CShawnAdapter, showing each SaleBean's type and a content line.
 * For 特价 entries, the content is rebuilt from the numprice JSON of quantity tiers and the base
 * price given to the constructor. Tapping the type name opens the group-buy or flash-sale detail
 * screen for the activity's id.
 */
package com.weltevo.wyzj.adapter;

import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import com.weltevo.wyzj.R;
import com.weltevo.wyzj.entity.AreaBean;
import com.weltevo.wyzj.entity.SaleBean;
import com.weltevo.wyzj.ui.flashsale.ActivityFlashSaleGoodsDetail;
import com.weltevo.wyzj.ui.newgroup.ActivityNewGroupGoodsDetail;
import com.weltevo.wyzj.util.Arith;
import com.weltevo.wyzj.util.JsonUtil;

import java.util.List;

import me.nereo.multi_image_selector.util.NullUtil;

public class AdapterSaleActivity extends CShawnAdapter<SaleBean> {
    /**
     * JSON list of AreaBean tiers, parsed again on every bind. An empty value turns off the tier
     * text.
     */
    private String numprice;
    private String price;


    public AdapterSaleActivity(Context context, List<SaleBean> mDatasource,String numprice,String price) {
        super(context, mDatasource);
        this.numprice = numprice;
        this.price = price;

    }

    @Override
    protected int getLayoutId() {
        return R.layout.listitem_sale_activity;
    }

    @Override
    protected void initView(CShawnViewHolder holder, int i, SaleBean saleBean) {
        TextView tvActivityName = holder.getView(R.id.tv_activity_name);
        TextView tvActivityContent = holder.getView(R.id.tv_activity_content);

        tvActivityName.setText(saleBean.getType());

        // getType must be non-null, since equals is called on it directly.
        if (saleBean.getType().equals("特价") && !NullUtil.isStringEmpty(numprice)) {
            String s;
            String ll;
            StringBuilder stringBuilder = new StringBuilder();
            List<AreaBean> areaBeans = JsonUtil.GsonToList(numprice, AreaBean.class);
            for (int i1 = 0; i1 < areaBeans.size(); i1++) {
                // ll is the base price times the tier count and s is the tier price times the
                // count. With price 10, num 5 and tier price 8, ll is 50 and s is 40, so the text
                // reads 买5盒立减10元.
                ll = Arith.mul(String.valueOf(price), String.valueOf(areaBeans.get(i1).getNum()));
                s = Arith.mul(String.valueOf(areaBeans.get(i1).getPrice()), String.valueOf(areaBeans.get(i1).getNum()));
                // An empty ratio means a fixed reduction. Otherwise the ratio is divided by 10 to
                // one decimal place, so a ratio of 85 gives 8.5折.
                if (areaBeans.get(i1).getRatio().equals("")) {//减几元
                    stringBuilder.append("买" + areaBeans.get(i1).getNum() + "盒立减" + Arith.sub(ll, s) + "元 ");
                    stringBuilder.append(',');
                } else {//几折
                    String div = Arith.div(areaBeans.get(i1).getRatio(), "10", 1);
                    stringBuilder.append("买" + areaBeans.get(i1).getNum() + "盒立享" + Arith.convertDoubleToString(div) + "折 ");
                    stringBuilder.append(',');
                }
            }
            String name = stringBuilder.toString();
            // Each tier ends with a space and a comma, and cutting at the last comma drops only
            // the final comma. With no tiers the builder is empty, and the bean's own name is
            // kept.
            String substring = name.isEmpty() ? saleBean.getName() : name.substring(0, name.lastIndexOf(','));

            // The built text is written back into the bean's name, so anything else reading this
            // SaleBean sees the tier summary instead of the name it held before.
            saleBean.setName(substring);
            tvActivityContent.setText(substring);
        } else
            tvActivityContent.setText(saleBean.getName());

        // Only 限时拼团 and 限时抢购 navigate, passing the bean id as promotion_id. Clicks on other types
        // do nothing.
        tvActivityName.setOnClickListener(v -> {
            if ("限时拼团".equals(saleBean.getType())) {
                Intent intent = new Intent(mContext, ActivityNewGroupGoodsDetail.class);
                intent.putExtra("promotion_id", saleBean.getId());
                mContext.startActivity(intent);
            } else if ("限时抢购".equals(saleBean.getType())) {
                Intent intent = new Intent(mContext, ActivityFlashSaleGoodsDetail.class);
                intent.putExtra("promotion_id", saleBean.getId());
                mContext.startActivity(intent);
            }
        });

    }
}
