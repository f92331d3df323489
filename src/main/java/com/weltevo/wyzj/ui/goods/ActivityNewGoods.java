/*
 * Shows the current store's collected new-product entries in a list, lets the user delete one by
 * long-pressing it, and opens ActivityNewGoodsPost to add more. onCreate asks the server whether a
 * prompt dialog should appear and wires up the list. Each onResume then resets data and mPage and
 * reloads, so coming back from the add screen refreshes the list. A successful delete goes through
 * the same reset-and-reload path. mAdapter, data and mPage are shared by the load callback, the
 * delete callback and the UnitSociax helpers.
 */
package com.weltevo.wyzj.ui.goods;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.weltevo.wyzj.R;
import com.weltevo.wyzj.adapter.AdapterNewGoodsList;
import com.weltevo.wyzj.application.MyApplication;
import com.weltevo.wyzj.dialog.NewGoodsDialog;
import com.weltevo.wyzj.dialog.PopupWindowDelete;
import com.weltevo.wyzj.entity.BaseResponse;
import com.weltevo.wyzj.entity.NewProductCollect;
import com.weltevo.wyzj.network.okhttp.OKhttpUtils;
import com.weltevo.wyzj.network.okhttp.response.JsonResponseHandler;
import com.weltevo.wyzj.ui.basic.BaseActivity;
import com.weltevo.wyzj.util.JsonUtil;
import com.weltevo.wyzj.util.ToastUtil;
import com.weltevo.wyzj.util.UnitSociax;
import com.weltevo.wyzj.view.CustomTitle;
import com.weltevo.wyzj.view.LeftAndRightTitle;
import com.weltevo.wyzj.view.WrapContentLinearLayoutManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.nereo.multi_image_selector.util.DensityUtil;
import me.nereo.multi_image_selector.util.NullUtil;
import me.nereo.multi_image_selector.util.ToolUtil;

import org.json.JSONObject;

public class ActivityNewGoods extends BaseActivity {

    /**
     * Starts with an empty list; rows only arrive through the UnitSociax helpers after a load.
     */
    private AdapterNewGoodsList mAdapter;
    /**
     * Starts at 1 and is reset to 1 before every full reload. It goes up by one after each
     * non-empty load, and the helpers get its current value with each result.
     */
    private int mPage = 1;
    private RecyclerView rv_tail_list;
    /**
     * Holds the most recently loaded rows; a successful load replaces this list with the response
     * list instead of appending to it.
     */
    List<NewProductCollect> data = new ArrayList<>();
    /**
     * Created the first time it is needed and then kept, so later prompts reuse the same dialog.
     */
    NewGoodsDialog dialog;

    @Override
    public int getLayoutId() {
        return R.layout.activity_new_goods;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //查询是否当天第一次进入
        isFirstOfDay();
        // The check is asynchronous, so the dialog may appear after the list is wired. The list
        // itself is not loaded here but in onResume, which runs after onCreate.
        initView();
    }

    @Override
    public String getTitleCenter() {
        return "新品收集";
    }

    public void initView() {
        rv_tail_list = findViewById(R.id.rv_tail_list);
        rv_tail_list.setLayoutManager(new WrapContentLinearLayoutManager(this));
        mAdapter = new AdapterNewGoodsList(this, new ArrayList<>());
        rv_tail_list.setAdapter(mAdapter);
        mAdapter.setOnItemLongClickListener(new BaseQuickAdapter.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(BaseQuickAdapter adapter, View view, int position) {
                PopupWindowDelete deletePopup;
                deletePopup = new PopupWindowDelete(ActivityNewGoods.this, "删 除");
                // The popup is pinned at x 0, with its y taken from the second element of the
                // position ToolUtil computes from the row's name view and the popup content, so it
                // lines up with the pressed row.
                deletePopup.showAtLocation(view, Gravity.TOP | Gravity.START, 0,
                        ToolUtil.calculatePopWindowPos(mAdapter.getViewByPosition(rv_tail_list, position, R.id.tv_goods_name), deletePopup.getContentView())[1]);
                // Dims the window to 40% opacity while the popup is open; the dismiss listener
                // below restores full opacity.
                deletePopup.backgroundAlpha((float) 0.4); //0.0-1.0
                deletePopup.setOnDelStoreListener(() -> {
                    // Looks up the id at the pressed position at the moment delete is chosen, then
                    // asks the server to remove that single id.
                    remove(mAdapter.getData().get(position).getId());
                });
                deletePopup.setOnDismissListener(() -> {
                    deletePopup.backgroundAlpha(1f);
                });
                return false;
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Clearing data and resetting mPage makes each resume a fresh first-page load. This is
        // also where the screen's very first load happens.
        data.clear();
        mPage = 1;
        initData();
    }

    public void initData() {
        // Without a current store there is no memberStoreId to send, so nothing is requested and
        // the list keeps whatever it already shows.
        if (MyApplication.getInstance().getCurStore() == null) {
            return;
        }
        Map<String, String> map = new HashMap<>();
        map.put("memberStoreId", MyApplication.getInstance().getCurStore().getId());
        OKhttpUtils.getInstance().doGet(ActivityNewGoods.this, "https://api.shop.example/blade-content/newproductcollect/list", map, new JsonResponseHandler() {
            @Override
            public void onSuccess(int statusCode, JSONObject response) {
                if (JsonUtil.getInstance().isSuccess(response)) {
                    BaseResponse baseResponse = JsonUtil.getInstance().getDataArray(response, NewProductCollect.class);
                    if (!NullUtil.isListEmpty((List) baseResponse.getData())) {
                        data = (List<NewProductCollect>) baseResponse.getData();
                        // Adds 8dp of top padding, converted to pixels for the device density,
                        // only when rows came back.
                        rv_tail_list.setPadding(0, DensityUtil.dip2px(ActivityNewGoods.this, 8),0,0);
                        // mPage is passed before it is incremented. After a reset, the first load
                        // hands page 1 to dealAdapter and leaves mPage at 2.
                        UnitSociax.dealAdapter(mAdapter, mPage, data);
                        mPage++;
                    } else {
                        // An empty or missing list goes to dealEndBtn with a red rounded,
                        // white-text button that opens the add screen, and mPage is not advanced.
                        UnitSociax.dealEndBtn(mAdapter, 1, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                startActivity(new Intent(context, ActivityNewGoodsPost.class));
                            }
                        }, R.drawable.round20dp_red, R.color.white);

                    }
                } else {
                    // A rejected response and a network failure are handled alike: each reports to
                    // dealFailure with the current page and shows the message as a toast.
                    UnitSociax.dealFailure(mAdapter, mPage);
                    ToastUtil.showToastWithImg(context, JsonUtil.getInstance().getMsgFromResponse(response, ""), 20);
                }
            }

            @Override
            public void onFailure(int statusCode, String error_msg) {
                UnitSociax.dealFailure(mAdapter, mPage);
                ToastUtil.showToastWithImg(context, error_msg, 30);
            }
        });
    }

    @Override
    public View.OnClickListener getRightListener() {
        // The right-hand title action, whose label comes from setCustomTitle, opens the same add
        // screen as the empty-list button.
        return v -> {
            startActivity(new Intent(context, ActivityNewGoodsPost.class));
        };
    }

    @Override
    protected CustomTitle setCustomTitle() {
        return new LeftAndRightTitle(this, R.drawable.img_back, "添加商品", R.color.text_333, 14);
    }

    /**
     * ids carries exactly one id, taken from the long-pressed row. The progress dialog is closed
     * on both outcomes, but only a success response shows a toast and reloads from page 1. A
     * rejected response leaves the list as it was.
     */
    private void remove(String ids) {
        smallDialog.show();
        Map<String, String> map = new HashMap<>();
        map.put("ids", ids);
        OKhttpUtils.getInstance().doPost(ActivityNewGoods.this, "https://api.shop.example/blade-content/newproductcollect/remove", map, new JsonResponseHandler() {
            @Override
            public void onSuccess(int statusCode, JSONObject response) {
                smallDialog.dismiss();
                if (JsonUtil.getInstance().isSuccess(response)) {
                    ToastUtil.showShort("删除成功");
                    data.clear();
                    mPage = 1;
                    initData();
                }
            }

            @Override
            public void onFailure(int statusCode, String error_msg) {
                smallDialog.dismiss();
            }
        });
    }

    private void isFirstOfDay() {
        // Sends no parameters. The prompt dialog is shown only when the response succeeds and its
        // data value is 0; any other value, or a failed call, shows nothing.
        OKhttpUtils.getInstance().doGet(ActivityNewGoods.this, "https://api.shop.example/blade-content/newproductcollect/isFirstOfDay", null, new JsonResponseHandler() {
            @Override
            public void onSuccess(int statusCode, JSONObject response) {
                if (JsonUtil.getInstance().isSuccess(response)) {
                    if (((Integer) JsonUtil.getInstance().getDataObjectByName(response, "data", Integer.class)) == 0) {
                        if (dialog == null) {
                            dialog = new NewGoodsDialog(ActivityNewGoods.this);
                        }
                        ToolUtil.showDialog(dialog);
                    }
                }
            }

            @Override
            public void onFailure(int statusCode, String error_msg) {
                smallDialog.dismiss();
            }
        });
    }
}
