/*
 * Lists the goods of one category, whose id comes from the "categoryId" extra, in a two-column
 * staggered grid. The screen has default, sales and price sort tabs, an in-stock switch,
 * scroll-to-load-more and a barcode scan. Every tab click, switch change and load-more goes
 * through initData, which sends the current sort, the stock filter and page mPage. The tab and
 * switch handlers reset mPage to 1 first. Each page-1 request increments mQueryGen, and each
 * callback checks the generation it captured, so replies to an older query are dropped instead of
 * being merged into the new list. Scan results return through onActivityResult to
 * searchGoodsByBarcode.
 */
package com.weltevo.wyzj.ui.goods;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.weltevo.wyzj.R;
import com.weltevo.wyzj.adapter.AdapterGoodsList;
import com.weltevo.wyzj.constant.AppConstant;
import com.weltevo.wyzj.entity.GoodsBean;
import com.weltevo.wyzj.network.okhttp.OKhttpUtils;
import com.weltevo.wyzj.network.okhttp.response.JsonResponseHandler;
import com.weltevo.wyzj.ui.basic.BaseActivity;
import com.weltevo.wyzj.ui.qrcode.CaptureActivity;
import com.weltevo.wyzj.util.JsonUtil;
import com.weltevo.wyzj.util.LogUtil;
import com.weltevo.wyzj.util.ToastUtil;
import com.weltevo.wyzj.util.UnitSociax;
import com.weltevo.wyzj.view.StaggeredGridDivider2;
import com.weltevo.wyzj.view.switchbutton.SwitchButton;
import com.gyf.barlibrary.ImmersionBar;
import com.tbruyelle.rxpermissions2.RxPermissions;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.nereo.multi_image_selector.util.NullUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class ActivityCategoryGoods extends BaseActivity implements View.OnClickListener {

    /**
     * These fields are package-private so that ActivityCategoryGoods_ViewBinding can assign them.
     */
    TextView tv_default_sort;
    TextView tv_sales_sort;
    ImageView iv_price_sort;
    TextView tv_price_sort;
    LinearLayout ll_price_sort;
    LinearLayout ll_has_storage;
    SwitchButton sb_has_storage;
    RecyclerView rv_goods_list;
    private String categoryId;
    /**
     * Sort code sent to the server. "" means default, "1" means sales, and "2" and "3" are the
     * price orders shown with the ascending and descending arrows. The initial performClick sets
     * it to "".
     */
    private String sort;
    /**
     * Stock filter: "1" when the switch is on and "0" when it is off. It stays null until the
     * switch first changes, and initData leaves it out of the request whenever NullUtil reports it
     * empty.
     */
    private String isHaveStock;
    /**
     * The next page to request. It is reset to 1 for a new query and advanced only after a
     * non-empty page.
     */
    private int mPage = 1;
    /** Advances whenever a query restarts from page 1, so older responses can be ignored. */
    private int mQueryGen = 0;
    private AdapterGoodsList mAdapter;
    /**
     * Controls whether the next initData call shows smallDialog. It starts false, so the first
     * load from performClick shows no dialog. initData sets it to true, so later tab and switch
     * loads show the dialog. Load-more sets it back to false so that scrolling never shows the
     * dialog.
     */
    private boolean showLoading = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Uses the base class's no-title setup. The matching getTitleCenter returns "", and
        // onClick handles the ids iv_back, tv_search_goods and iv_scan.
        super.onCreateNoTitle(savedInstanceState);
        categoryId = getIntent().getStringExtra("categoryId");
        initView();
    }

    @Override
    protected ImmersionBar initStateBar() {
        // Returns the inherited mImmersionBar as it is, with no extra status-bar settings.
        return mImmersionBar;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_category_goods;
    }

    @Override
    public String getTitleCenter() {
        return "";
    }

    public void initView() {
        mAdapter = new AdapterGoodsList(this, new ArrayList<>(), smallDialog, 0);
        ((SimpleItemAnimator) rv_goods_list.getItemAnimator()).setSupportsChangeAnimations(false);
        // Two vertical columns. The value 12 is passed to the item decoration as its spacing
        // argument.
        rv_goods_list.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
        rv_goods_list.addItemDecoration(new StaggeredGridDivider2(this, 12));
        rv_goods_list.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            Intent intent = new Intent(context, ActivityGoodsDetail.class);
            intent.putExtra("goods_id", mAdapter.getItem(position).getId());
            intent.putExtra("isRecentExpiration", mAdapter.getItem(position).getIsRecentExpiration());
            startActivity(intent);
        });


        // Load-more keeps mPage where the last non-empty page left it, so it fetches the next page
        // with the same sort and stock filter. Because mPage is not 1, mQueryGen is not bumped,
        // and the reply is still accepted.
        mAdapter.setOnLoadMoreListener(() -> {
            showLoading = false;
            initData(sort, isHaveStock);
        }, rv_goods_list);

        // Each tab sets mPage to 1 before calling initData, which starts a new query generation so
        // that late replies to the old order are ignored.
        tv_default_sort.setOnClickListener(view -> {
            mPage = 1;
            sort = "";
            setUI(1);
            initData(sort, isHaveStock);
        });
        tv_sales_sort.setOnClickListener(view -> {
            mPage = 1;
            sort = "1";
            setUI(2);
            initData(sort, isHaveStock);
        });
        // Price cycles from "" or the sales order "1" to "2" (ascending), then "3" (descending),
        // then back to "2".
        tv_price_sort.setOnClickListener(view -> {
            // From the default or sales order, a price click always starts at "2". For example,
            // "1" becomes "2" with the ascending arrow, the next click gives "3" with the
            // descending arrow, and the click after that gives "2" again.
            if ("".equals(sort) || "1".equals(sort)) {
                sort = "2";
                iv_price_sort.setImageResource(R.drawable.arrow1_filter_ascs);
            } else if ("2".equals(sort)) {
                sort = "3";
                iv_price_sort.setImageResource(R.drawable.arrow1_filter_descs);
            } else if ("3".equals(sort)) {
                sort = "2";
                iv_price_sort.setImageResource(R.drawable.arrow1_filter_ascs);
            }
            // setUI(3) changes only the text colours and keeps the arrow chosen above. Flags 1 and
            // 2 reset the arrow to arrow_default.
            setUI(3);
            mPage = 1;
            initData(sort, isHaveStock);
        });

        // Runs the default tab once at startup. This sets sort to "", highlights the tab and loads
        // page 1 without the dialog, because showLoading is still false.
        tv_default_sort.performClick();

        // Both switch states send an explicit value, so after the first change the stock filter is
        // always included. Each change restarts from page 1 and keeps the current sort.
        sb_has_storage.setOnCheckedChangeListener((compoundButton, b) -> {
            if (b) {
                isHaveStock = "1";
            } else {
                isHaveStock = "0";
            }
            mPage = 1;
            initData(sort, isHaveStock);
        });

    }

    private void initData(String sort, String isHaveStock) {
        // showLoading is checked before it is set to true, so the value chosen by the caller
        // applies to this call only.
        if (showLoading) {
            smallDialog.show();
        }
        showLoading = true;
        // Only page-1 requests start a new generation. For example, the default tab loads as
        // generation 1, then tapping sales makes it 2. When the late generation 1 reply arrives,
        // gen != mQueryGen and it returns early, leaving mPage and the dialog to the generation 2
        // reply.
        if (mPage == 1) {
            mQueryGen++;
        }
        final int gen = mQueryGen;

        Map<String, String> params = new HashMap<>();
        params.put("size", "20");
        params.put("productCategoryId", categoryId);
        params.put("current", String.valueOf(mPage));
        if (!NullUtil.isStringEmpty(sort)) {
            params.put("sort", sort);
        }
        if (!NullUtil.isStringEmpty(isHaveStock)) {
            params.put("isHaveStock", isHaveStock);
        }
        OKhttpUtils.getInstance()
                .doGet(this, "https://api.shop.example/blade-business/productcategory/getProductsPageByCategoryId", params, new JsonResponseHandler() {
                    @Override
                    public void onSuccess(int code, JSONObject response) {
                        // A stale reply returns before touching the dialog or the adapter. The
                        // current query's own reply dismisses the dialog.
                        if (gen != mQueryGen) {
                            return;
                        }
                        smallDialog.dismiss();
                        if (JsonUtil.getInstance().isSuccess(response)) {
                            try {
                                // Here the list is nested at data.records, while the barcode
                                // endpoint returns it directly under data. A missing "data" object
                                // throws JSONException, which is reported as a failure of the
                                // current page.
                                List<GoodsBean> result = JsonUtil.getInstance().getDataArrayByName(response.getJSONObject("data"), "records", GoodsBean.class);
                                if (!NullUtil.isListEmpty(result)) {
                                    // dealAdapter receives the page that was requested, because
                                    // mPage is incremented only afterwards.
                                    UnitSociax.dealAdapter(mAdapter, mPage, result);
                                    mPage++;
                                } else {
                                    // An empty page ends paging without advancing mPage.
                                    UnitSociax.dealEnd(mAdapter, mPage);
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                                UnitSociax.dealFailure(mAdapter, mPage);
                            }
                        } else {
                            UnitSociax.dealFailure(mAdapter, mPage);
                        }
                    }

                    @Override
                    public void onFailure(int code, String error_msg) {
                        if (gen != mQueryGen) {
                            return;
                        }
                        smallDialog.dismiss();
                        UnitSociax.dealFailure(mAdapter, mPage);
                    }
                });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_has_storage:
                // Flips the switch to the opposite state. The outcome is the same as calling
                // setChecked(!isChecked()).
                if (sb_has_storage.isChecked()) {
                    sb_has_storage.setChecked(false);
                } else {
                    sb_has_storage.setChecked(true);
                }
                break;
            case R.id.iv_scan:
                //扫描条形码查找商品
                new RxPermissions(this)
                        .request(Manifest.permission.CAMERA)
                        .subscribe(granted -> {
                            if (granted) { // 若所有权限被授予
                                Intent intent1 = new Intent(context, CaptureActivity.class);
                                // The request code must match the check in onActivityResult.
                                startActivityForResult(intent1, AppConstant.REQUEST_CODE_ERWEIMA);
                            }
                        });
                break;
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_search_goods:
                startActivity(new Intent(this, ActivitySearch.class));
                break;
        }
    }

    /**
     * Highlights the chosen tab in red_f43 and greys the others with text_666: flag 1 is default,
     * 2 is sales and 3 is price. Any other value changes nothing.
     */
    private void setUI(int flag) {
        if (flag == 1) {
            tv_default_sort.setTextColor(getResources().getColor(R.color.red_f43));
            tv_sales_sort.setTextColor(getResources().getColor(R.color.text_666));
            tv_price_sort.setTextColor(getResources().getColor(R.color.text_666));
            iv_price_sort.setImageResource(R.drawable.arrow_default);
        } else if (flag == 2) {
            tv_sales_sort.setTextColor(getResources().getColor(R.color.red_f43));
            tv_default_sort.setTextColor(getResources().getColor(R.color.text_666));
            tv_price_sort.setTextColor(getResources().getColor(R.color.text_666));
            iv_price_sort.setImageResource(R.drawable.arrow_default);
        } else if (flag == 3) {
            tv_price_sort.setTextColor(getResources().getColor(R.color.red_f43));
            tv_sales_sort.setTextColor(getResources().getColor(R.color.text_666));
            tv_default_sort.setTextColor(getResources().getColor(R.color.text_666));
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Handles only successful scans for REQUEST_CODE_ERWEIMA. In that case data must not be
        // null, because getStringExtra is called on it.
        if (resultCode == RESULT_OK) {
            if (requestCode == AppConstant.REQUEST_CODE_ERWEIMA) {
                String searchParam = data.getStringExtra("result");
                LogUtil.print("扫一扫的扫描结果=" + searchParam);
                searchGoodsByBarcode(searchParam);
            }
        }
    }

    /**
     * Looks up products by the scanned code, where the list sits directly under data. More than
     * one match opens ActivityBarCodeGoodsResult with the whole list, and exactly one match opens
     * its detail page. An empty list shows nothing. A server error shows its message in a toast,
     * and a network failure shows error_msg.
     */
    private void searchGoodsByBarcode(String barCode) {
        Map<String, String> params = new HashMap<>();
        params.put("barCode", barCode);
        OKhttpUtils.getInstance().doGet(this, "https://api.shop.example/blade-business/product/byBarCode", params, new JsonResponseHandler() {
            @Override
            public void onSuccess(int code, JSONObject response) {
                if (JsonUtil.getInstance().isSuccess(response)) {
                    List<GoodsBean> goodsList = JsonUtil.getInstance().getDataArrayByName(response, "data", GoodsBean.class);
                    if (!NullUtil.isListEmpty(goodsList)) {
                        if (goodsList.size() > 1) {
                            Intent intent = new Intent(context, ActivityBarCodeGoodsResult.class);
                            // The Serializable cast works only if the list object returned by
                            // JsonUtil actually implements Serializable at runtime.
                            intent.putExtra("goodsList", (Serializable) goodsList);
                            startActivity(intent);
                        } else {
                            Intent intent = new Intent(context, ActivityGoodsDetail.class);
                            intent.putExtra("goods_id", goodsList.get(0).getId());
                            intent.putExtra("isRecentExpiration", goodsList.get(0).getIsRecentExpiration());
                            startActivity(intent);
                        }
                    }
                } else {
                    ToastUtil.showToastWithImg(context, JsonUtil.getInstance().getMsgFromResponse(response, ""), 30);
                }
            }

            @Override
            public void onFailure(int code, String error_msg) {
                ToastUtil.showToastWithImg(context, error_msg, 30);
            }
        });

    }
}
