/*
 * Shows one paged, two-column list of pack promotions fetched from a list endpoint, with
 * pull-to-refresh, load-more, and a tap that opens ActivityPackGoodsDetail. newInstance stores the
 * sort in the arguments, and initIntentData copies it into the field; initData sends it with page
 * 1, so initIntentData must run first. getData serves the first load, refresh and load-more alike.
 * Its callback replaces the list on page 1, appends later pages, and advances mPage so the next
 * load-more asks for the following page. A failed first page closes the host activity.
 */
package com.weltevo.wyzj.ui.pack;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.weltevo.wyzj.R;
import com.weltevo.wyzj.adapter.AdapterGridPackGoods;
import com.weltevo.wyzj.entity.PackBean;
import com.weltevo.wyzj.network.okhttp.OKhttpUtils;
import com.weltevo.wyzj.network.okhttp.response.JsonResponseHandler;
import com.weltevo.wyzj.ui.fragment.FragmentSociax;
import com.weltevo.wyzj.util.JsonUtil;
import com.weltevo.wyzj.util.ToastUtil;
import com.weltevo.wyzj.util.UnitSociax;
import com.weltevo.wyzj.view.MySwipeRefreshLayout;
import com.weltevo.wyzj.view.StaggeredGridDivider2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.nereo.multi_image_selector.util.NullUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class FragmentPackList extends FragmentSociax {
    MySwipeRefreshLayout swipe_layout;
    RecyclerView rv_goods_list;
    private int sort;
    /**
     * Next page for load-more. It starts at 1 and becomes page + 1 after a page returns records;
     * for example, once page 1 loads it is 2.
     */
    private int mPage = 1;
    private AdapterGridPackGoods mAdapter;

    /**
     * The sort travels in the fragment arguments, which the framework keeps when it recreates the
     * fragment.
     */
    public static FragmentPackList newInstance(int sort) {
        Bundle args = new Bundle();
        args.putInt("sort", sort);
        FragmentPackList fgAnswerBook = new FragmentPackList();
        fgAnswerBook.setArguments(args);
        return fgAnswerBook;
    }

    /**
     * Requires rv_goods_list and swipe_layout to be bound already. Change animations are turned
     * off before the layout manager and adapter are attached, so item updates redraw in place
     * without the default cross-fade.
     */
    @Override
    public void initView() {
        ((SimpleItemAnimator) rv_goods_list.getItemAnimator()).setSupportsChangeAnimations(false);
        rv_goods_list.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
        rv_goods_list.addItemDecoration(new StaggeredGridDivider2(mActivity, 12));
        //初始化adapter
        mAdapter = new AdapterGridPackGoods(getActivity(), new ArrayList<>());
        rv_goods_list.setAdapter(mAdapter);
        // Load-more requests mPage, the page after the last one that returned records. The
        // listener is registered with rv_goods_list so the adapter can follow that list's
        // scrolling.
        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                getData(mPage, sort);
            }
        }, rv_goods_list);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // position is the adapter's item index. The bean's id goes to the detail screen as
                // the promotion_id extra.
                PackBean bean = mAdapter.getItem(position);
                Intent intent2 = new Intent(context, ActivityPackGoodsDetail.class);
                intent2.putExtra("promotion_id", bean.getId());
                startActivity(intent2);
            }
        });
        swipe_layout.setHeaderView(UnitSociax.createHeadView(mActivity));
        swipe_layout.setTargetScrollWithLayout(true);
        swipe_layout.setOnPullRefreshListener(new MySwipeRefreshLayout.OnPullRefreshListener() {
            @Override
            public void onRefresh() {
                // Refresh reloads page 1, and onSuccess clears the existing data before the new
                // records are added.
                getData(1, sort);
            }

            @Override
            public void onPullDistance(int distance) {
            }

            @Override
            public void onPullEnable(boolean enable) {
            }
        });
    }

    @Override
    public void initIntentData() {
        // Falls back to 0 when the arguments carry no sort value.
        sort = getArguments().getInt("sort", 0);
    }

    @Override
    public void initListener() {
    }

    @Override
    public void initData() {
        getData(1, sort);
    }

    /**
     * page is final because the callbacks read it to choose between first-page and later-page
     * handling. Each request asks for 20 records, with current set to page.
     */
    public void getData(final int page, int sort) {
        Map<String, String> map = new HashMap<>();
        map.put("sort", String.valueOf(sort));
        map.put("current", String.valueOf(page));
        map.put("size", "20");
        OKhttpUtils.getInstance().doGet(mActivity, "https://api.shop.example/blade-promotion/combopromotion/list", map, new JsonResponseHandler() {
            @Override
            public void onSuccess(int statusCode, JSONObject response) {
                // The refresh indicator stops on every success callback, before the response body
                // is checked.
                swipe_layout.setRefreshing(false);
                if (JsonUtil.getInstance().isSuccess(response)) {
                    try {
                        JSONObject data = response.getJSONObject("data");
                        List<PackBean> infosTemp = JsonUtil.getInstance().getDataArrayByName(data, "records", PackBean.class);
                        // An empty or missing records list goes to dealEnd together with the page
                        // number, and both the data and mPage stay unchanged.
                        if (NullUtil.isListEmpty(infosTemp)) {
                            UnitSociax.dealEnd(mAdapter, page);
                        } else {
                            // Clearing before dealAdapter on page 1 makes a refresh replace the
                            // list rather than add duplicates to it.
                            if (page == 1) {
                                mAdapter.getData().clear();
                            }
                            UnitSociax.dealAdapter(mAdapter, page, infosTemp);
                            // mPage is updated only here, so after an empty, rejected or failed
                            // page it still points at that same page.
                            mPage = page + 1;
                        }
                    } catch (JSONException e) {
                        // A malformed data payload is logged and a later page is reported to the
                        // adapter as a failure; the list and mPage stay unchanged.
                        e.printStackTrace();
                        if (page != 1) {
                            UnitSociax.dealFailure(mAdapter, page);
                        }
                    }
                } else {
                    ToastUtil.showToastWithImg(context, JsonUtil.getInstance().getMsgFromResponse(response, ""), 30);
                    // A rejected first page closes the host activity, while a rejected later page
                    // goes to dealFailure, as on a network failure.
                    if (page == 1) {
                        mActivity.finish();
                    } else {
                        UnitSociax.dealFailure(mAdapter, page);
                    }
                }
            }

            // Handles transport failures with the same page split as a rejected response: page 1
            // closes the host activity and later pages go to dealFailure.
            @Override
            public void onFailure(int statusCode, String errorMsg) {
                ToastUtil.showToastWithImg(context, errorMsg, 30);
                if (page == 1) {
                    mActivity.finish();
                } else {
                    UnitSociax.dealFailure(mAdapter, page);
                }
            }
        });
    }

    @Override
    public int getLayoutId() {
        // This layout must contain swipe_layout and rv_goods_list, or FragmentPackList_ViewBinding
        // throws while binding.
        return R.layout.fragment_ab_list;
    }
}
