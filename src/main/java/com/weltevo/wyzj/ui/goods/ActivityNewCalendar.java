/*
 * Shows the new-arrivals calendar as one vertical list, loaded by a single request when the screen
 * is created. initView must run before initData because the response handler writes into mAdapter.
 * Every result goes to the adapter helpers as page 1, and there is no load-more or refresh.
 */
package com.weltevo.wyzj.ui.goods;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;

import com.weltevo.wyzj.R;
import com.weltevo.wyzj.adapter.AdapterNewCalendar;
import com.weltevo.wyzj.entity.NewsCalendar;
import com.weltevo.wyzj.network.okhttp.OKhttpUtils;
import com.weltevo.wyzj.network.okhttp.response.JsonResponseHandler;
import com.weltevo.wyzj.ui.basic.BaseActivity;
import com.weltevo.wyzj.util.JsonUtil;
import com.weltevo.wyzj.util.UnitSociax;
import com.weltevo.wyzj.view.CustomTitle;
import com.weltevo.wyzj.view.LeftAndRightTitle;
import com.weltevo.wyzj.view.WrapContentLinearLayoutManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.nereo.multi_image_selector.util.NullUtil;

import org.json.JSONObject;

/**
 * 新品日历
 */
public class ActivityNewCalendar extends BaseActivity {

    private RecyclerView rv_new_calendar;
    private AdapterNewCalendar mAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
        initData();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_new_calendar;
    }

    @Override
    public String getTitleCenter() {
        return "新品日历";
    }

    @Override
    protected CustomTitle setCustomTitle() {
        return new LeftAndRightTitle(R.drawable.img_back,this);
    }


    public void initView(){
        rv_new_calendar= findViewById(R.id.rv_new_calendar);
        ((SimpleItemAnimator) rv_new_calendar.getItemAnimator()).setSupportsChangeAnimations(false);
        rv_new_calendar.setLayoutManager(new WrapContentLinearLayoutManager(this));
        // The adapter starts empty and is given the base activity's smallDialog.
        mAdapter = new AdapterNewCalendar(ActivityNewCalendar.this, new ArrayList<NewsCalendar>(), smallDialog);
        rv_new_calendar.setAdapter(mAdapter);

    }

    public void initData(){
        Map<String, String> params = new HashMap<String, String>();
        params.put("isRecentExpiration","0");
        // Sends isRecentExpiration=0 and parses the "data" array of the response into NewsCalendar
        // items.
        OKhttpUtils.getInstance().doGet(this, "https://api.mall.example/blade-business/product/newArrivalCalendar", params, new JsonResponseHandler() {
            @Override
            public void onSuccess(int code, JSONObject response) {
                if (JsonUtil.getInstance().isSuccess(response)){
                    List<NewsCalendar> dataArrayByName = JsonUtil.getInstance().getDataArrayByName(response, "data",NewsCalendar.class);
                    if (!NullUtil.isListEmpty(dataArrayByName)) {
                        // The page is fixed at 1 because the whole calendar arrives in one
                        // response.
                        UnitSociax.dealAdapter(mAdapter, 1, dataArrayByName);
                    } else {
                        // An empty list marks the end at page 1.
                        UnitSociax.dealEnd(mAdapter, 1);
                    }
                }else {
                    // A rejected response and a network failure are both reported as a failed
                    // first page, with no toast.
                    UnitSociax.dealFailure(mAdapter, 1);
                }
            }

            @Override
            public void onFailure(int code, String msg) {
                UnitSociax.dealFailure(mAdapter, 1);
            }
        });
  }
}
