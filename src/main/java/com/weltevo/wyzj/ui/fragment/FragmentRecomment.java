/*
 * Shows recommended goods in a two-column grid that is filled from a server request. initView
 * builds the views, the adapter and the listeners, and it must run before initData, because
 * initData's callbacks use refresh_layout and adapterGrid. initData sends the request and hands
 * the result to the UnitSociax helpers. A pull-to-refresh calls initData again, and tapping an
 * item opens its detail screen.
 */
package com.weltevo.wyzj.ui.fragment;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.weltevo.wyzj.R;
import com.weltevo.wyzj.adapter.AdapterGridGoods;
import com.weltevo.wyzj.dialog.LoadingDialog;
import com.weltevo.wyzj.entity.GoodsBean;
import com.weltevo.wyzj.network.okhttp.OKhttpUtils;
import com.weltevo.wyzj.network.okhttp.response.JsonResponseHandler;
import com.weltevo.wyzj.ui.goods.ActivityGoodsDetail;
import com.weltevo.wyzj.util.JsonUtil;
import com.weltevo.wyzj.util.SDKUtil;
import com.weltevo.wyzj.util.UnitSociax;
import com.weltevo.wyzj.view.MySwipeRefreshLayout;
import com.weltevo.wyzj.view.StaggeredGridDivider;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.nereo.multi_image_selector.util.NullUtil;

import org.json.JSONObject;

/**推荐商品列表*/
public class FragmentRecomment extends FragmentSociax{

	private MySwipeRefreshLayout refresh_layout;
	private RecyclerView rv_recommend_goods;
	private AdapterGridGoods adapterGrid;//推荐列表

	@Override
	public int getLayoutId() {
		return R.layout.fragment_grid_list;
	}

	@Override
	public void initView() {

		// Created before the adapter because the same dialog instance is passed into
		// AdapterGridGoods below.
		smallDialog = new LoadingDialog(mActivity);

		refresh_layout = (MySwipeRefreshLayout) findViewById(R.id.refresh_layout);

		rv_recommend_goods = (RecyclerView) findViewById(R.id.rv_goods);
		// Two columns stacked vertically, so items of different heights pack into staggered rows.
		rv_recommend_goods.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
		rv_recommend_goods.addItemDecoration(new StaggeredGridDivider(mActivity, 12));
		((SimpleItemAnimator) rv_recommend_goods.getItemAnimator()).setSupportsChangeAnimations(false);
		// Starts with an empty list, and rows appear only after initData's response reaches
		// dealAdapter.
		adapterGrid = new AdapterGridGoods(mActivity, new ArrayList<GoodsBean>(), smallDialog, 55);
		rv_recommend_goods.setAdapter(adapterGrid);
		adapterGrid.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
			@Override
			public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
				SDKUtil.UMengClickMul(context, "spxq","发现里推荐用药进入商品详情");
				Intent intent = new Intent(mActivity, ActivityGoodsDetail.class);
				// The id and near-expiry flag are read from the tapped item, so the detail screen
				// gets the matching product.
				intent.putExtra("goods_id", adapterGrid.getItem(position).getId());
				intent.putExtra("isRecentExpiration",adapterGrid.getItem(position).getIsRecentExpiration());
				startActivity(intent);
			}
		});

		refresh_layout.setHeaderView(UnitSociax.createHeadView(getActivity()));
		refresh_layout.setTargetScrollWithLayout(true);
		refresh_layout.setOnPullRefreshListener(new MySwipeRefreshLayout.OnPullRefreshListener() {
			@Override
			public void onRefresh() {
				// A refresh re-sends the whole request rather than loading more, so the list is
				// rebuilt from the first page.
				initData();
			}
			@Override public void onPullDistance(int distance) {}
			@Override public void onPullEnable(boolean enable) {}
		});

	}

	@Override
	public void initIntentData() {

	}

	@Override
	public void initData() {
		//推荐商品
		Map<String,String> map2 = new HashMap<>();
		map2.put("isRecentExpiration","0");//是否查询近效期商品：0-否
		OKhttpUtils.getInstance().doGet(mActivity, "https://api.shop.example/blade-content/content/front/getRecommendedProduct", map2, new JsonResponseHandler() {
			@Override
			public void onSuccess(int statusCode, JSONObject response) {
				// Cleared in both the success and failure callbacks so the refresh spinner never
				// stays on.
				refresh_layout.setRefreshing(false);
				if (JsonUtil.getInstance().isSuccess(response)) {
					List<GoodsBean> items = JsonUtil.getInstance().getDataArrayByName(response, "data", GoodsBean.class);
					if(!NullUtil.isListEmpty(items)){
						// The page argument is always 1, so this screen never requests a second
						// page.
						UnitSociax.dealAdapter(adapterGrid, 1, items);
					}else{
						// A successful response with an empty or missing list is treated as the
						// end of data rather than an error.
						UnitSociax.dealEnd(adapterGrid, 1);
					}
				} else {
					// Server-side failures show the response message, falling back to an empty
					// string when none is present.
					UnitSociax.dealFailure(adapterGrid, 1, R.drawable.img_no_net,
							JsonUtil.getInstance().getMsgFromResponse(response, ""));
				}
			}

			@Override
			public void onFailure(int statusCode, String errorMsg) {
				refresh_layout.setRefreshing(false);
				UnitSociax.dealFailure(adapterGrid, 1, R.drawable.img_no_net,errorMsg);
			}
		});
	}

	/**
	 * Left empty because every listener is already attached in initView.
	 */
	@Override
	public void initListener() {

	}
	
	

}
