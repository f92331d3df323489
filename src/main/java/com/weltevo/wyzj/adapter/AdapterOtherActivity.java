/*
 * Binds each activity entry in the home list to a row with a title, a tagline, a grid of at most
 * four product thumbnails, and two click targets. The activity type picks the texts and the screen
 * those targets open. Each binding builds a new AdapterOtherActivityGoods over a trimmed copy of
 * the entry's products. It passes the type along so the grid can change how prices show. For a
 * given type, the "more" label and every grid cell go to the same place. A type outside 0, 1, 2,
 * 3, 5, 6 and 66 sets no texts or listeners in this call.
 */
package com.weltevo.wyzj.adapter;

import android.app.Activity;
import android.content.Intent;
import android.widget.GridView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.weltevo.wyzj.R;
import com.weltevo.wyzj.entity.ActivityBean;
import com.weltevo.wyzj.entity.GoodsBean;
import com.weltevo.wyzj.ui.ab.ActivityABHome;
import com.weltevo.wyzj.ui.basic.WebViewActivity;
import com.weltevo.wyzj.ui.freeshipping.ActivitySmallFreeShipping;
import com.weltevo.wyzj.ui.goods.ActivityNewBooking;
import com.weltevo.wyzj.ui.group.ActivityGroupHome;
import com.weltevo.wyzj.ui.pack.ActivityPackHome;
import com.weltevo.wyzj.ui.presale.ActivityPreSaleHome;
import com.weltevo.wyzj.util.BaseMyQuickAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 活动产品列表
 */
public class AdapterOtherActivity extends BaseMyQuickAdapter<ActivityBean, BaseViewHolder> {

    public AdapterOtherActivity(Activity context, List<ActivityBean> list) {
        super(context, R.layout.item_home_other_activity, list,false);
    }

    @Override
    protected void convert(BaseViewHolder helper, final ActivityBean item) {
        TextView tv_activity_name=helper.getView(R.id.tv_activity_name);
        TextView tv_activity_desc=helper.getView(R.id.tv_activity_desc);
        TextView tv_more=helper.getView(R.id.tv_more);
        GridView gv_goods=helper.getView(R.id.gv_goods);

        // The grid is capped at four products by copying into a new list. Seven products give the
        // first four, and three give all three. An empty list gives an empty grid. The product
        // list itself must be non-null, since size() is called on it directly.
        List<GoodsBean> goodsBeans =new ArrayList<>();
        if (item.getProductVOS().size()>4){
            goodsBeans.addAll(item.getProductVOS().subList(0,4));
        }else {
            goodsBeans.addAll(item.getProductVOS());
        }
        // The activity type goes to the grid adapter, which uses it to decide whether the
        // struck-through original price is shown.
        AdapterOtherActivityGoods adapter = new AdapterOtherActivityGoods(mContext,
                goodsBeans,item.getActivityType());
        gv_goods.setAdapter(adapter);

        // The branches compare the type with fixed codes. Each matched branch sets both texts and
        // both listeners, so one row's labels and destinations always belong to a single type.
        if (item.getActivityType()==0){
            //AB 组合
            tv_activity_name.setText("优选组合购");
            tv_activity_desc.setText("任意搭，更划算");
            tv_more.setOnClickListener(view -> mContext.startActivity(new Intent(mContext,
                    ActivityABHome.class)));
            // The clicked position is ignored, so any cell opens the same home screen as the
            // "more" label, not a detail page for that product.
            gv_goods.setOnItemClickListener((adapterView, view, i, l) -> {
                mContext.startActivity(new Intent(mContext,ActivityABHome.class));
            });

        }else if (item.getActivityType()==1){
            //超值套餐
            tv_activity_name.setText("超值套餐");
            tv_activity_desc.setText("组合起来才划算");
            tv_more.setOnClickListener(view -> mContext.startActivity(new Intent(mContext,
                    ActivityPackHome.class)));
            gv_goods.setOnItemClickListener((adapterView, view, i, l) -> {
                mContext.startActivity(new Intent(mContext,ActivityPackHome.class));
            });

        }else if (item.getActivityType()==2){
            //预售
            tv_activity_name.setText("预售专享");
            tv_activity_desc.setText("爆款好物抢先购！");
            tv_more.setOnClickListener(view -> mContext.startActivity(new Intent(mContext,
                    ActivityPreSaleHome.class)));
            gv_goods.setOnItemClickListener((adapterView, view, i, l) -> {
                mContext.startActivity(new Intent(mContext,ActivityPreSaleHome.class));
            });
        }else if (item.getActivityType()==3){
            //拼团
            tv_activity_name.setText("一起来拼团");
            tv_activity_desc.setText("乐在拼团，尽享低价！");
            tv_more.setOnClickListener(view -> mContext.startActivity(new Intent(mContext,
                    ActivityGroupHome.class)));
            gv_goods.setOnItemClickListener((adapterView, view, i, l) -> {
                mContext.startActivity(new Intent(mContext,ActivityGroupHome.class));
            });
        }else if (item.getActivityType()==5){
            //小额包邮
            tv_activity_name.setText("小额包邮");
            tv_activity_desc.setText("限额免邮");
            tv_more.setOnClickListener(view -> mContext.startActivity(new Intent(mContext,
                    ActivitySmallFreeShipping.class)));
            gv_goods.setOnItemClickListener((adapterView, view, i, l) -> {
                mContext.startActivity(new Intent(mContext,ActivitySmallFreeShipping.class));
            });
        }else if (item.getActivityType()==6){
            //天天1元购
            tv_activity_name.setText("天天1元购");
            tv_activity_desc.setText("非常6+1");
            // Type 6 has no native screen. Both click targets open the web view with a "url" extra
            // and a "title" extra, and the two handlers build identical intents.
            tv_more.setOnClickListener(view -> {
                Intent intent = new Intent(mContext, WebViewActivity.class);
                intent.putExtra("url", "https://shop.example/#/buyOneYuan");
                intent.putExtra("title", "天天一元购");
                mContext.startActivity(intent);
            });
            gv_goods.setOnItemClickListener((adapterView, view, i, l) -> {
                Intent intent = new Intent(mContext, WebViewActivity.class);
                intent.putExtra("url", "https://shop.example/#/buyOneYuan");
                intent.putExtra("title", "天天一元购");
                mContext.startActivity(intent);
            });
        }else if (item.getActivityType()==66){
            //新品上市
            tv_activity_name.setText("新品上市");
            tv_activity_desc.setText("新鲜出炉～");
            // Type 66 forwards this entry's image under the "backImage" extra. The lambda captures
            // the bound item, so each row passes its own image.
            tv_more.setOnClickListener(view -> {
                Intent intent = new Intent(mContext, ActivityNewBooking.class);
                intent.putExtra("backImage", item.getImg());
                mContext.startActivity(intent);
            });
            gv_goods.setOnItemClickListener((adapterView, view, i, l) -> {
                Intent intent = new Intent(mContext, ActivityNewBooking.class);
                intent.putExtra("backImage", item.getImg());
                mContext.startActivity(intent);
            });
        }
    }
}
