/*
 * Shows a list of goods handed over in the launching Intent and opens a goods detail screen for
 * the tapped row. onCreate reads the list before initView, because the adapter is built directly
 * from it, and this screen makes no network request of its own.
 */
package com.weltevo.wyzj.ui.goods;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;

import com.weltevo.wyzj.R;
import com.weltevo.wyzj.adapter.AdapterGoodsList;
import com.weltevo.wyzj.entity.GoodsBean;
import com.weltevo.wyzj.ui.basic.BaseActivity;
import com.weltevo.wyzj.view.CustomTitle;
import com.weltevo.wyzj.view.LeftAndRightTitle;
import com.weltevo.wyzj.view.WrapContentLinearLayoutManager;

import java.util.List;

/**
 *@describe 条形码查询到多个结果
 */

public class ActivityBarCodeGoodsResult extends BaseActivity {

    private List<GoodsBean> goodsList;
    private RecyclerView rv_goods;
    private AdapterGoodsList mAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Unchecked cast of the "goodsList" extra; ActivityCategoryGoods puts a list here when a
        // barcode lookup matches more than one product.
        goodsList = (List<GoodsBean>) getIntent().getSerializableExtra("goodsList");
        initView();
    }

    @Override
    protected CustomTitle setCustomTitle() {
        return new LeftAndRightTitle(R.drawable.img_back,this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_grid_list;
    }

    @Override
    public String getTitleCenter() {
        return "查询结果";
    }

    public void initView() {
        rv_goods = findViewById(R.id.rv_goods);
        ((SimpleItemAnimator) rv_goods.getItemAnimator()).setSupportsChangeAnimations(false);
        rv_goods.setLayoutManager(new WrapContentLinearLayoutManager(this));
        mAdapter=new AdapterGoodsList(this,goodsList,smallDialog, 0);
        rv_goods.setAdapter(mAdapter);
        // The tapped item is read back from the adapter by position, and its id and
        // isRecentExpiration flag are forwarded under the same extra keys that
        // ActivityCategoryGoods uses for the detail screen.
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            Intent intent = new Intent(context, ActivityGoodsDetail.class);
            intent.putExtra("goods_id", mAdapter.getItem(position).getId());
            intent.putExtra("isRecentExpiration", mAdapter.getItem(position).getIsRecentExpiration());
            startActivity(intent);
        });
    }
}
