/*
 * Runs a live product search screen. Each edit of the search box, and each Enter key press, sends
 * a GET to the controlProduct endpoint with the trimmed text as the name filter. The returned
 * records replace the contents of a RecyclerView. The field realtimeWords holds the latest text
 * and is shared by the text watcher, the request builder and the response handler, which drops any
 * reply whose query no longer matches it. Tapping a row opens ActivityGoodsDetail for that item.
 */
package com.weltevo.wyzj.ui.goods;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.weltevo.wyzj.R;
import com.weltevo.wyzj.adapter.AdapterControlGoods;
import com.weltevo.wyzj.entity.GoodsBean;
import com.weltevo.wyzj.network.okhttp.OKhttpUtils;
import com.weltevo.wyzj.network.okhttp.response.JsonResponseHandler;
import com.weltevo.wyzj.ui.basic.BaseActivity;
import com.weltevo.wyzj.util.JsonUtil;
import com.weltevo.wyzj.util.SDKUtil;
import com.weltevo.wyzj.util.UnitSociax;
import com.weltevo.wyzj.view.WrapContentLinearLayoutManager;
import com.gyf.barlibrary.ImmersionBar;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.nereo.multi_image_selector.util.NullUtil;

import org.json.JSONException;
import org.json.JSONObject;

//查詢管控商品
public class ActivityControlSearch extends BaseActivity {

    /**
     * ActivityControlSearch_ViewBinding assigns these fields directly, so they cannot be private;
     * they are null before binding and again after unbind.
     */
    ImageView iv_back;
    EditText et_search_content;
    TextView tv_search_goods;

    private AdapterControlGoods mAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreateNoTitle(savedInstanceState);
        initView();
        initListener();
    }

    private void initView() {
        final RecyclerView rv_goods = findViewById(R.id.rv_goods);
        ((SimpleItemAnimator) rv_goods.getItemAnimator()).setSupportsChangeAnimations(false);
        mAdapter = new AdapterControlGoods(this, 88, new ArrayList<>(), smallDialog);
        rv_goods.setLayoutManager(new WrapContentLinearLayoutManager(context));
        rv_goods.setAdapter(mAdapter);

        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            SDKUtil.UMengClickMul(context, "spxq", "新品上市进入商品详情");
            Intent intent = new Intent(context, ActivityGoodsDetail.class);
            intent.putExtra("goods_id", mAdapter.getItem(position).getId());
            intent.putExtra("isRecentExpiration", mAdapter.getItem(position).getIsRecentExpiration());
            startActivity(intent);
        });
    }

    private void initListener() {
        //输入改变词
        et_search_content.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }
            public void afterTextChanged(Editable s) {
                // Trimmed, so spaces typed around a word do not change the query; the field is set
                // before the request, so both the request and the stale check read this value.
                realtimeWords = s.toString().trim();
                realTimeSerach(realtimeWords);
            }
        });

        // Enter on key-down hides the keyboard and searches, and returning true consumes the key
        // so the box gets no line break; every other key returns false and is handled normally.
        et_search_content.setOnKeyListener((view, keyCode, event) -> {
            if (event.getAction() == KeyEvent.ACTION_DOWN) {
                if (keyCode == KeyEvent.KEYCODE_ENTER) {
                    //如果软键盘处于弹出状态，收起键盘
                    InputMethodManager manager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                    if (manager.isActive()) {
                        manager.hideSoftInputFromWindow(view.getApplicationWindowToken(), 0);
                    }

                    // The watcher has already searched this same text, so Enter sends a second,
                    // identical request.
                    realTimeSerach(et_search_content.getText().toString().trim());
                    return true;
                }

            }
            return false;
        });

        iv_back.setOnClickListener(it -> finish());
    }

    /**
     * Latest trimmed search text; it starts as a single space until the first edit.
     */
    private String realtimeWords = " ";

    @Override
    public String getTitleCenter() {
        return null;
    }

    private void realTimeSerach(String realtimeWords) {
        Map<String, String> params = new HashMap<>();
        // Always the first page with up to 100 rows; this screen requests no later pages.
        params.put("current", String.valueOf(1));
        params.put("size", "100");
        params.put("name", this.realtimeWords);
        params.put("isSort", "0");
        // Snapshot of the query for this request; replies can arrive out of order, e.g. a reply
        // for "ab" landing after the user has typed "abc" is ignored at the check below.
        final String sentWords = this.realtimeWords;
        OKhttpUtils.getInstance().doGet(this, "https://api.shop.example/blade-business/product/controlProduct", params, new JsonResponseHandler() {
            @Override
            public void onSuccess(int statusCode, JSONObject response) {
                if (!sentWords.equals(ActivityControlSearch.this.realtimeWords)) {
                    return;
                }
                // A reply the server marks as unsuccessful, or a JSON error while reading it,
                // leaves the list as it was.
                if (JsonUtil.getInstance().isSuccess(response)) {
                    try {
                        List<GoodsBean> goodsBeans = JsonUtil.getInstance().getDataArrayByName(response.getJSONObject("data"), "records", GoodsBean.class);
                        // An empty result empties the list, so earlier matches do not stay on
                        // screen.
                        if (!NullUtil.isListEmpty(goodsBeans)) {
                            UnitSociax.dealAdapter(mAdapter, 1, goodsBeans);
                        } else {
                            UnitSociax.dealAdapter(mAdapter, 1, new ArrayList<GoodsBean>());
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                }
            }

            // A failed request also leaves the shown results unchanged.
            @Override
            public void onFailure(int statusCode, String error_msg) {
            }
        });
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_control_search;
    }

    @Override
    protected ImmersionBar initStateBar() {
        // Requests dark status-bar icons; 0.2f is the alpha the library applies where dark icons
        // are unsupported.
        return mImmersionBar.statusBarDarkFont(true, 0.2f);
    }
}
