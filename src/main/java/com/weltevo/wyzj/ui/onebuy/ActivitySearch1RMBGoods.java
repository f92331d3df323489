/*
 * Searches the goods of one promotion as the user types. Each edit of the search box trims the
 * text into keyword and, if it is not empty, sends a GET with the words and promotionId. The reply
 * handler first checks that the words it was sent with still equal keyword, so replies to older
 * keystrokes are dropped instead of overwriting newer results. A non-empty result replaces the
 * adapter data, while an empty one swaps the list for the empty layout. The back arrow and the
 * system back key both set RESULT_OK and close the screen.
 */
package com.weltevo.wyzj.ui.onebuy;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.weltevo.wyzj.R;
import com.weltevo.wyzj.adapter.Adapter1RmbGoods;
import com.weltevo.wyzj.entity.GoodsBean;
import com.weltevo.wyzj.network.okhttp.OKhttpUtils;
import com.weltevo.wyzj.network.okhttp.response.JsonResponseHandler;
import com.weltevo.wyzj.ui.basic.BaseActivity;
import com.weltevo.wyzj.util.JsonUtil;
import com.weltevo.wyzj.util.ToastUtil;
import com.weltevo.wyzj.view.EmptyLayout;
import com.weltevo.wyzj.view.RecyclerViewDivider;
import com.weltevo.wyzj.view.WrapContentLinearLayoutManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.nereo.multi_image_selector.util.NullUtil;

import org.json.JSONObject;

/**
 * 搜索1元购商品页面
 */
public class ActivitySearch1RMBGoods extends BaseActivity {
    /**
     * View fields are set by ActivitySearch1RMBGoods_ViewBinding from the layout ids and are
     * nulled again by its unbind.
     */
    ImageView iv_back;
    EditText et_search_words;
    TextView tv_search;
    RecyclerView rv_goods_list;
    EmptyLayout empty_layout;

    /**
     * keyword is the latest trimmed text of the search box and stays null until the first edit;
     * promotionId comes from the launching intent and is null if that extra is absent.
     */
    private String keyword, promotionId;
    private Adapter1RmbGoods mAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_search_1rmb_goods;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // initView and initListener dereference the view fields, so those fields must already be
        // set when they run, or they throw a NullPointerException.
        super.onCreateNoTitle(savedInstanceState);
        promotionId = getIntent().getStringExtra("promotionId");
        initView();
        initListener();
    }

    private void initView() {
        // The adapter starts with an empty list, and every search replaces its data; 1001 is
        // handed to the adapter as is.
        mAdapter = new Adapter1RmbGoods(this, new ArrayList<GoodsBean>(), 1001);
        ((SimpleItemAnimator) rv_goods_list.getItemAnimator()).setSupportsChangeAnimations(false);
        // Turns off the change animation RecyclerView plays when an item is rebound in place.
        rv_goods_list.setLayoutManager(new WrapContentLinearLayoutManager(this));
        rv_goods_list.addItemDecoration(new RecyclerViewDivider(this, LinearLayoutManager.HORIZONTAL, 1, getResources().getColor(R.color.color_line)));
        rv_goods_list.setAdapter(mAdapter);
    }

    private void initListener() {
        et_search_words.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // This runs after every edit, so each keystroke sends its own request. Typing "ab"
                // sends one search for "a" and then one for "ab".
                keyword = s.toString().trim();
                if (!NullUtil.isStringEmpty(keyword)) {
                    searchGoods(keyword);
                } else {
                    // Clearing the box empties the list, shows it and hides the empty layout, so a
                    // "no data" state left by an earlier search does not stay on screen.
                    mAdapter.setNewData(null);
                    rv_goods_list.setVisibility(View.VISIBLE);
                    empty_layout.setVisibility(View.GONE);
                }
            }
        });
        // Repeats the search for the current keyword and does nothing while the box is blank.
        tv_search.setOnClickListener(view -> {
            if (!NullUtil.isStringEmpty(keyword))
                searchGoods(keyword);
        });
        // Closes with RESULT_OK and no data.
        iv_back.setOnClickListener(view -> {
            setResult(RESULT_OK);
            finish();
        });
    }

    private void searchGoods(String searchWords) {
        Map<String, String> params = new HashMap<>();
        params.put("name", searchWords);
        params.put("promotionId", promotionId);
        // searchWords is captured by the handler below so the reply can be matched to the text it
        // was sent for.
        OKhttpUtils.getInstance().doGet(this, "https://api.shop.example/blade-promotion/front/oneBuy/oneBuySearch", params, new JsonResponseHandler() {
            @Override
            public void onSuccess(int status, JSONObject response) {
                // Drops stale replies. If the reply for "a" arrives after keyword has become "ab",
                // "a".equals("ab") is false and the reply is ignored.
                if (!searchWords.equals(keyword)) {
                    return;
                }
                if (JsonUtil.getInstance().isSuccess(response)) {
                    // The goods are read from the "data" array of the response.
                    List<GoodsBean> goodsBeanList = JsonUtil.getInstance().getDataArrayByName(response, "data", GoodsBean.class);
                    if (!NullUtil.isListEmpty(goodsBeanList)) {
                        mAdapter.setNewData(goodsBeanList);
                        mAdapter.loadMoreComplete();
                        empty_layout.setVisibility(View.GONE);
                        rv_goods_list.setVisibility(View.VISIBLE);
                    } else {
                        empty_layout.setErrorType(EmptyLayout.NODATA);
                        empty_layout.setErrorImag(R.drawable.img_coming_soon);
                        empty_layout.showTvNoData("暂无数据");
                        rv_goods_list.setVisibility(View.GONE);
                    }
                } else {
                    // When the server reports no success, only its message is shown and the
                    // current list stays as it was.
                    ToastUtil.showToastWithImg(context, JsonUtil.getInstance().getMsgFromResponse(response, ""), 30);
                }
            }

            @Override
            public void onFailure(int status, String errorMsg) {
                // A failed request only shows the error text. It skips the keyword check and
                // leaves the list unchanged.
                ToastUtil.showToastWithImg(context, errorMsg, 30);
            }
        });
    }

    @Override
    public void onBackPressed() {
        // Sends the system back key through the back arrow, so both ways out set the same result.
        iv_back.performClick();
    }

    @Override
    public String getTitleCenter() {
        // An empty centre title, because this screen uses its own search bar.
        return "";
    }
}
