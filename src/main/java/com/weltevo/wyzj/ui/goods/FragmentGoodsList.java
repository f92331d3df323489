/*
 * Shows a two-column grid of goods whose source is chosen by an integer type: a postId for types 1
 * and 2, a tagId for types 3 and 6, a search keyword for type 4, or, for type 5, a list handed in
 * at creation. The factory methods store the type and its data in the arguments, and
 * initIntentData reads them back. initView builds the grid and adapter, and initData requests page
 * mPage and passes the reply to dealSuccess. Each non-empty page advances mPage, so load-more and
 * refreshData share one page counter.
 */
package com.weltevo.wyzj.ui.goods;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.support.v7.widget.StaggeredGridLayoutManager;

import com.weltevo.wyzj.R;
import com.weltevo.wyzj.adapter.AdapterGoodsList;
import com.weltevo.wyzj.dialog.LoadingDialog;
import com.weltevo.wyzj.entity.GoodsBean;
import com.weltevo.wyzj.network.okhttp.OKhttpUtils;
import com.weltevo.wyzj.network.okhttp.response.JsonResponseHandler;
import com.weltevo.wyzj.ui.fragment.FragmentSociax;
import com.weltevo.wyzj.util.JsonUtil;
import com.weltevo.wyzj.util.ToastUtil;
import com.weltevo.wyzj.util.UnitSociax;
import com.weltevo.wyzj.view.HeaderScrollHelper;
import com.weltevo.wyzj.view.MySwipeRefreshLayout;
import com.weltevo.wyzj.view.StaggeredGridDivider2;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.nereo.multi_image_selector.util.NullUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class FragmentGoodsList extends FragmentSociax implements HeaderScrollHelper.ScrollableContainer {
    private int type;//1:商品数据;2：推荐商品数据;3：标签数据;4:搜索数据
    private MySwipeRefreshLayout refresh_layout;
    private RecyclerView rv_goods;
    private AdapterGoodsList mAdapter;
    private String postId;

    /**
     * Next page to request. It starts at 1, rises after each non-empty page and is reset by
     * refreshData.
     */
    private int mPage = 1;
    private String keyword;
    private String tagId;
    private List<GoodsBean> goodsList;

    public static FragmentGoodsList newInstance(int type, String data) {
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        // Picks the argument key by type, so the data string reaches only the field that initData
        // reads for that type. Types other than 1, 2, 3, 4 and 6 store no string.
        if (type == 4) {
            bundle.putString("keyword", data);
        } else if (type == 3) {
            bundle.putString("tagId", data);
        } else if (type == 1 || type == 2) {
            bundle.putString("postId", data);
        } else if (type == 6) {
            bundle.putString("tagId", data);
        }
        FragmentGoodsList fragment = new FragmentGoodsList();
        fragment.setArguments(bundle);
        return fragment;
    }

    public static FragmentGoodsList newInstance(int type, List<GoodsBean> goodsList) {
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        // The cast throws ClassCastException if the passed List class does not implement
        // Serializable. A null list passes the cast.
        bundle.putSerializable("goodsList", (Serializable) goodsList);

        FragmentGoodsList fragment = new FragmentGoodsList();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void initView() {
        smallDialog = new LoadingDialog(mActivity);
        refresh_layout = (MySwipeRefreshLayout) findViewById(R.id.refresh_layout);
        // Pull-to-refresh is switched off. The page counter is reset only by refreshData.
        refresh_layout.setEnabled(false);
        rv_goods = (RecyclerView) findViewById(R.id.rv_goods);
        ((SimpleItemAnimator) rv_goods.getItemAnimator()).setSupportsChangeAnimations(false);
        // Two staggered vertical columns, so cards of different heights pack without row
        // alignment.
        rv_goods.setLayoutManager(new StaggeredGridLayoutManager(2,StaggeredGridLayoutManager.VERTICAL));
        rv_goods.addItemDecoration(new StaggeredGridDivider2(mActivity,12));
        // Type 5 shows the list from the arguments as it is. If that list is null or empty, the
        // list is marked ended at once, since no request will follow.
        if (type == 5) {
            mAdapter = new AdapterGoodsList(mActivity, goodsList, smallDialog, type);
            if (NullUtil.isListEmpty(goodsList)) {
                UnitSociax.dealEnd(mAdapter, 1);
            }
        } else {
            mAdapter = new AdapterGoodsList(mActivity, new ArrayList<GoodsBean>(), smallDialog, type);
        }
        rv_goods.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            Intent intent = new Intent(mActivity, ActivityGoodsDetail.class);
            intent.putExtra("goods_id", mAdapter.getItem(position).getId());
            intent.putExtra("isRecentExpiration",mAdapter.getItem(position).getIsRecentExpiration());
            startActivity(intent);
        });
        // Only types 4 and 1 load more when scrolled to the end. Types 2, 3 and 6 read a bare data
        // array in dealSuccess, with no paged records object.
        if (type == 4 || type == 1) {
            mAdapter.setOnLoadMoreListener(() -> initData(), rv_goods);
        }
    }

    @Override
    public void initListener() {

    }

    @Override
    public void initData() {
        // Type 5 never sends a request, because its goods come from the arguments.
        if (type == 5) {
            return;
        }
        String url = null;
        Map<String, String> map = new HashMap<String, String>();
        // Every request asks for 20 items of page mPage. For example, the third load sends
        // current=3 and size=20.
        map.put("current", String.valueOf(mPage));
        map.put("size", "20");
        map.put("isRecentExpiration", "0");//1:最近过期商品

        // Type 4 leaves url null because its request goes to the search endpoint below by POST.
        // The other types use GET with the url set here.
        if (type == 4) {
            map.put("keyword", keyword);
        } else if (type == 3) {
            map.put("tagId", tagId);
            url = "https://api.shop.example/blade-business/producttag/getProductsByTagId";
        } else if (type == 1) {
            map.put("postId", postId);
            url = "https://api.shop.example/blade-business/product/page";
        } else if (type == 2) {
            map.put("postId", postId);
            url = "https://api.shop.example/blade-business/producttag/getProductsByPostId";
        } else if (type == 2) {//放这里没什么用
            map.put("postId", postId);
            url = "https://api.shop.example/blade-business/producttag/getProductsByPostId";
        } else if (type == 6) {
            map.put("tagId", tagId);
            url = "https://api.shop.example/blade-business/productNewTag/productList";
        }

        if (type == 4) {
            OKhttpUtils.getInstance().doPost(mActivity, "https://api.shop.example/blade-business/product/search", map, new JsonResponseHandler() {
                @Override
                public void onSuccess(int statusCode, JSONObject response) {
                    dealSuccess(response);
                }

                @Override
                public void onFailure(int statusCode, String error_msg) {
                    UnitSociax.dealFailure(mAdapter, mPage);
                    ToastUtil.showToastWithImg(context, error_msg, 30);
                }
            });
        } else {
            OKhttpUtils.getInstance().doGet(mActivity, url, map, new JsonResponseHandler() {
                @Override
                public void onSuccess(int statusCode, JSONObject response) {
                    dealSuccess(response);
                }

                @Override
                public void onFailure(int statusCode, String error_msg) {
                    UnitSociax.dealFailure(mAdapter, mPage);
                    ToastUtil.showToastWithImg(context, error_msg, 30);
                }
            });
        }
    }

    private void dealSuccess(JSONObject response) {
        if (JsonUtil.getInstance().isSuccess(response)) {
            List<GoodsBean> goodsList = null;
            try {
                // Types 2, 3 and 6 carry the goods as an array directly under data. Types 1 and 4
                // carry an object whose records array holds them, and a data value that is not an
                // object raises JSONException.
                if (type == 3 || type == 2||type == 6) {
                    goodsList = JsonUtil.getInstance().getDataArrayByName(response, "data", GoodsBean.class);
                } else {
                    goodsList = JsonUtil.getInstance().getDataArrayByName(response.getJSONObject("data"), "records",
                            GoodsBean.class);
                }
                if (!NullUtil.isListEmpty(goodsList)) {// 有更多数据
                    // dealAdapter receives the page just loaded, and then mPage moves on. For
                    // example, after page 1 returns goods, mPage is 2 and the next load-more asks
                    // for current=2.
                    UnitSociax.dealAdapter(mAdapter, mPage, goodsList);
                    mPage++;
                } else {
                    // An empty page does not advance mPage, so a later load asks for the same page
                    // number again.
                    UnitSociax.dealEnd(mAdapter, mPage);
                }
            } catch (JSONException e) {
                e.printStackTrace();
                UnitSociax.dealFailure(mAdapter, mPage);
            }

        } else {
            UnitSociax.dealFailure(mAdapter, mPage);
            ToastUtil.showToastWithImg(context, JsonUtil.getInstance().getMsgFromResponse(response, ""), 20);
        }
    }

    /**
     * 将列表滚动到最顶部
     */
    public void refreshData() {
        // mPage must be reset before initData, so the request fetches page 1 and dealAdapter
        // receives page 1.
        mPage = 1;
        rv_goods.scrollToPosition(0);
        initData();
    }

    @Override
    public void initIntentData() {
        // Must run before initView and initData, which both branch on type. Missing keys leave the
        // fields null, and a missing type reads as 0.
        type = getArguments().getInt("type");
        keyword = getArguments().getString("keyword");
        tagId = getArguments().getString("tagId");
        postId = getArguments().getString("postId");

        goodsList = (List<GoodsBean>) getArguments().getSerializable("goodsList");
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_grid_list;
    }

    @Override
    public RecyclerView getScrollableView() {
        return rv_goods;
    }
}
