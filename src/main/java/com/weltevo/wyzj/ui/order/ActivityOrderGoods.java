/*
 * Shows a read-only list of the order goods passed in the starting intent, with a count line above
 * it, and opens a detail screen when a row is tapped. onCreate reads the list before initView
 * runs, because initView uses it for both the count and the adapter. The click handler reads rows
 * back from that same adapter.
 */
package com.weltevo.wyzj.ui.order;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.weltevo.wyzj.R;
import com.weltevo.wyzj.adapter.AdapterOrderDetailGoods;
import com.weltevo.wyzj.entity.OrderGoods;
import com.weltevo.wyzj.ui.basic.BaseActivity;
import com.weltevo.wyzj.ui.goods.ActivityGoodsDetail;
import com.weltevo.wyzj.ui.pack.ActivityPackGoodsDetail;
import com.weltevo.wyzj.view.CustomTitle;
import com.weltevo.wyzj.view.LeftAndRightTitle;
import com.weltevo.wyzj.view.RecyclerViewDivider;
import com.weltevo.wyzj.view.WrapContentLinearLayoutManager;

import java.util.ArrayList;
import java.util.List;

/**
 * 清单界面
 */
public class ActivityOrderGoods extends BaseActivity{
    private RecyclerView recycler_view;
    private TextView tv_goods_count;
    /**
     * Never null once onCreate has run; it falls back to an empty list when the intent has no
     * goodsList extra.
     */
    private List<OrderGoods> goodsList;
    private AdapterOrderDetailGoods mAdapter;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The extra must be a Serializable List of OrderGoods. The cast is unchecked, so a wrong
        // element type only fails later, when an item is read.
        goodsList = (List<OrderGoods>) getIntent().getSerializableExtra("goodsList");
        if(goodsList == null)
            goodsList= new ArrayList<>();
        initView();
    }

    public void initView() {
        recycler_view = (RecyclerView) findViewById(R.id.recycler_view);
        tv_goods_count = (TextView) findViewById(R.id.tv_goods_count);
        // With three goods this shows 商品数量：3件; an empty list shows 0.
        tv_goods_count.setText("商品数量："+goodsList.size()+"件");
        mAdapter = new AdapterOrderDetailGoods(ActivityOrderGoods.this, goodsList);
        ((SimpleItemAnimator) recycler_view.getItemAnimator()).setSupportsChangeAnimations(false);
        recycler_view.setLayoutManager(new WrapContentLinearLayoutManager(ActivityOrderGoods.this));
        recycler_view.addItemDecoration(new RecyclerViewDivider(ActivityOrderGoods.this, LinearLayoutManager.HORIZONTAL, 1, getResources().getColor(R.color.color_line)));
        recycler_view.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                OrderGoods item = mAdapter.getItem(position);
                //组合商品跳转
                if(item.getGoodsType() == 6){
                    Intent intent = new Intent(context,ActivityPackGoodsDetail.class);
                    intent.putExtra("promotion_id", item.getGoodsId());
                    startActivity(intent);
                }else {
                    Intent ints = new Intent(context, ActivityGoodsDetail.class);
                    ints.putExtra("goods_id", item.getGoodsId());
                    ints.putExtra("isRecentExpiration", item.getIsRecentExpiration());
                    startActivity(ints);
                }

            }
        });
    }

    @Override
    protected CustomTitle setCustomTitle() {
        return new LeftAndRightTitle(R.drawable.img_back, ActivityOrderGoods.this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_order_goods;
    }

    @Override
    public String getTitleCenter() {
        return "查看清单";
    }
}
