/*
 * Shows a two-pane product category browser: top-level categories in a list on the left and the
 * selected category's children in a grid on the right, all loaded from one category tree request.
 * initData posts that request. On success it fills the left adapter with the tree's top-level
 * children and the right adapter with the first category's children. Clicking a left row swaps the
 * grid to that row's children, and clicking a grid cell opens the category goods screen for that
 * child's id. The EmptyLayout overlay serves as the loading, empty and error display and is
 * switched together with the grid's visibility. A RefreshApprove event resets the selection to the
 * first row and reloads.
 */
package com.weltevo.wyzj.ui.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.weltevo.wyzj.R;
import com.weltevo.wyzj.adapter.AdapterGoodsCategory;
import com.weltevo.wyzj.adapter.AdapterLeftCategory;
import com.weltevo.wyzj.dialog.LoadingDialog;
import com.weltevo.wyzj.entity.CatBean;
import com.weltevo.wyzj.entity.RefreshApprove;
import com.weltevo.wyzj.network.okhttp.OKhttpUtils;
import com.weltevo.wyzj.network.okhttp.response.JsonResponseHandler;
import com.weltevo.wyzj.ui.goods.ActivityCategoryGoods;
import com.weltevo.wyzj.ui.goods.ActivitySearch;
import com.weltevo.wyzj.util.JsonUtil;
import com.weltevo.wyzj.util.LogUtil;
import com.weltevo.wyzj.view.EmptyLayout;

import java.util.ArrayList;
import java.util.List;

import me.nereo.multi_image_selector.util.NullUtil;
import me.nereo.multi_image_selector.util.ToolUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The widget fields are package-private because CategoryFragment_ViewBinding assigns them directly
 * and sets them back to null on unbind.
 */
public class CategoryFragment extends FragmentSociax {
    EmptyLayout empty_category;
    ListView lv_left_category;
    GridView gv_goods_list;
    TextView tv_search_goods;
    RelativeLayout rl_fragment_category;

    private AdapterLeftCategory leftAdapter;
    private AdapterGoodsCategory rightAdapter;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_category;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
    }

    @Override
    public void initIntentData() {

    }

    @Override
    public void initView() {
        smallDialog = new LoadingDialog(mActivity);
        // The overlay starts in the loading state, with a white content area and the no-data text
        // already set, until a response in initData switches it.
        empty_category.setErrorType(EmptyLayout.NETWORK_LOADING);
        empty_category.setErrorImag(R.drawable.img_coming_soon);
        empty_category.getContentLayout().setBackgroundColor(Color.parseColor("#FFFFFF"));//设置背景颜色
        empty_category.showTvNoData("暂无分类");
        // Top padding equal to the status bar height keeps the content out from under the status
        // bar.
        rl_fragment_category.setPadding(0, ToolUtil.getStatusBarHeight(mActivity), 0 ,0);

        leftAdapter = new AdapterLeftCategory(mActivity, new ArrayList<>());
        lv_left_category.setAdapter(leftAdapter);
        // This listener uses rightAdapter, which is only assigned further down, so it relies on
        // clicks arriving after initView has finished. A row with an empty or missing child list
        // shows the no-data overlay and hides the grid rather than clearing it.
        lv_left_category.setOnItemClickListener((parent, view, position, id) -> {
            // The row id serves as the position both for the checked marker and for getItem.
            leftAdapter.setCheckedPosition((int) id);

            List<CatBean> child_category_list = ((CatBean) leftAdapter.getItem((int) id)).getChildren();
            if (!NullUtil.isListEmpty(child_category_list)) {
                empty_category.setErrorType(EmptyLayout.HIDE_LAYOUT);
                gv_goods_list.setVisibility(View.VISIBLE);
                rightAdapter.clear();
                rightAdapter.addData(child_category_list);
            } else {
                empty_category.setErrorType(EmptyLayout.NODATA);
                gv_goods_list.setVisibility(View.GONE);
            }
        });

        rightAdapter = new AdapterGoodsCategory(mActivity, new ArrayList<>());
        gv_goods_list.setAdapter(rightAdapter);
        gv_goods_list.setOnItemClickListener((parent, view, position, id) -> {
            Intent intent = new Intent(mActivity, ActivityCategoryGoods.class);
            // Only the child category's id is passed on, under the "categoryId" extra.
            intent.putExtra("categoryId", rightAdapter.getItem(position).getId());
            startActivity(intent);
        });
        tv_search_goods.setOnClickListener(v -> startActivity(new Intent(mActivity, ActivitySearch.class)));
    }

    @Override
    public void initData() {
        // The request carries no parameters. The whole tree comes back at once, with the top-level
        // list held under "children" inside the data object.
        OKhttpUtils.getInstance().doPost(mActivity, "https://api.shop.example/blade-business/productcategory/imageTree", null, new JsonResponseHandler() {
            @Override
            public void onSuccess(int statusCode, JSONObject response) {
                if (JsonUtil.getInstance().isSuccess(response)) {
                    // This check covers a response that arrives after unbind, because the binding
                    // sets empty_category to null.
                    if (empty_category == null) {
                        return;
                    }
                    empty_category.setErrorType(EmptyLayout.HIDE_LAYOUT);
                    gv_goods_list.setVisibility(View.VISIBLE);

                    try {
                        JSONObject object = response.getJSONObject("data");
                        List<CatBean> category_list = JsonUtil.getInstance().getDataArrayByName(object, "children", CatBean.class);

                        // An empty top-level list leaves whatever the left adapter already holds.
                        if (!NullUtil.isListEmpty(category_list)) {
                            leftAdapter.clear();
                            leftAdapter.addData(category_list);
                        }

                        // The grid defaults to the first category's children, which matches the
                        // checked position 0 that switchStore restores. If that category has no
                        // children, the no-data overlay replaces the grid.
                        if (!NullUtil.isListEmpty(category_list) &&
                                !NullUtil.isListEmpty(category_list.get(0).getChildren())) {
                            rightAdapter.clear();
                            rightAdapter.addData(category_list.get(0).getChildren());
                        } else {
                            empty_category.setErrorType(EmptyLayout.NODATA);
                            gv_goods_list.setVisibility(View.GONE);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                } else {
                    // A response marked unsuccessful is shown the same way as a network error, and
                    // the server's message is logged.
                    if (empty_category != null) {
                        empty_category.setErrorType(EmptyLayout.NETWORK_ERROR);
                        gv_goods_list.setVisibility(View.GONE);
                    }
                    LogUtil.print("分类接口：" + JsonUtil.getInstance().getMsgFromResponse(response, ""));
                }
            }

            @Override
            public void onFailure(int statusCode, String error_msg) {
                if (empty_category != null) {
                    empty_category.setErrorType(EmptyLayout.NETWORK_ERROR);
                    gv_goods_list.setVisibility(View.GONE);
                }
                LogUtil.print("分类接口错误：" + statusCode + "：" + error_msg);
            }
        });
    }

    @Override
    public void initListener() {

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void switchStore(RefreshApprove event) {
        // This guard is needed because leftAdapter stays null until initView creates it.
        if (leftAdapter != null) {
            leftAdapter.setCheckedPosition(0);
        }
        initData();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
