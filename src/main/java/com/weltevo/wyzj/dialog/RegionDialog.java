/*
 * A bottom-sheet dialog walks the user through three levels of region choice: province, city, then
 * district. Each tab click sets `current`, restyles the tabs with showText, and calls getList with
 * the parent code for that level. A row click saves that level's code and resets the deeper
 * choices, then clicks the next tab itself. A district click reports the code and the three tab
 * names to the listener and closes the dialog. `current`, `shownLevel`, the codes and the checked
 * positions are shared by the click handlers and the async response handler, so stale responses
 * and early clicks are dropped by comparing levels.
 */
package com.weltevo.wyzj.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.weltevo.wyzj.R;
import com.weltevo.wyzj.adapter.AdapterRegion;
import com.weltevo.wyzj.entity.RegionBean;
import com.weltevo.wyzj.network.okhttp.OKhttpUtils;
import com.weltevo.wyzj.network.okhttp.response.JsonResponseHandler;
import com.weltevo.wyzj.util.JsonUtil;
import com.weltevo.wyzj.util.PreferenceUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.nereo.multi_image_selector.util.DensityUtil;
import me.nereo.multi_image_selector.util.NullUtil;

import org.json.JSONObject;

/**
 * Not reusable across a changed stored location: the ad code and current province are read once,
 * when the object is built and created.
 */
public class RegionDialog extends Dialog {

    private TextView tv_province_name, tv_city_name, tv_district_name;
    private Activity activity;
    private ListView lv_region;
    private AdapterRegion adapterRegion;
    private TextView tv_tip1, tv_tip2, tv_tip3;
    private View v_1, v_2, v_3;

    /**
     * Receives the chosen district's code together with the province, city and district names as
     * shown on the three tabs.
     */
    public interface OnSelectRegionListener {
        public void finishSelect(String code, String province, String city, String district);
    }

    public void setOnSelectRegionListener(OnSelectRegionListener onSelectRegionListener) {
        this.onSelectRegionListener = onSelectRegionListener;
    }

    private OnSelectRegionListener onSelectRegionListener;
    private List<RegionBean> provinceList = new ArrayList<>();
    private List<RegionBean> cityList = new ArrayList<>();
    private List<RegionBean> districtList = new ArrayList<>();
    /**
     * Parent codes for the next level's request; provinceCode and cityCode may be preset from the
     * stored ad code before any click.
     */
    private String provinceCode, cityCode, districtCode;
    /**
     * Used only to pre-check the row whose name matches; cleared to "" after the first match so
     * later responses skip the scan.
     */
    private String curProvince = PreferenceUtils.getCurrentProvince();
    /**
     * Level the user is on: 1 province, 2 city, 3 district; set by the tab click handlers before
     * each request.
     */
    private int current = 1;
    /**
     * Checked row index per level, -1 meaning none; choosing a level resets the deeper ones to -1
     * so a revisited tab shows no stale check.
     */
    private int pPosition = -1, cPosition = -1, dPosition = -1;
    /**
     * Level of the rows currently in the list, 0 while none has loaded yet.
     */
    private int shownLevel = 0;

    public RegionDialog(Activity activity) {
        super(activity, R.style.my_dialog);
        this.activity = activity;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutInflater.from(getContext()).inflate(R.layout.dialog_region, null, false));
        // 设置窗口的大小及弹出的位置
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.gravity = Gravity.BOTTOM;
        params.height = DensityUtil.dip2px(activity, 480);

        ImageView iv_close = findViewById(R.id.iv_close);
        lv_region = (ListView) findViewById(R.id.lv_region);

        tv_province_name = (TextView) findViewById(R.id.tv_province_name);
        tv_city_name = (TextView) findViewById(R.id.tv_city_name);
        tv_district_name = (TextView) findViewById(R.id.tv_district_name);

        LinearLayout ll_select_province = findViewById(R.id.ll_select_province);
        LinearLayout ll_select_city = findViewById(R.id.ll_select_city);
        LinearLayout ll_select_district = findViewById(R.id.ll_select_district);

        tv_tip1 = (TextView) findViewById(R.id.tv_tip1);
        tv_tip2 = (TextView) findViewById(R.id.tv_tip2);
        tv_tip3 = (TextView) findViewById(R.id.tv_tip3);

        v_1 = findViewById(R.id.v_1);
        v_2 = findViewById(R.id.v_2);
        v_3 = findViewById(R.id.v_3);

        // The district tab stays disabled until a city is picked (enabled in the level-2 click
        // branch).
        ll_select_district.setEnabled(false);
        // With a stored ad code, the first two and four characters become the province and city
        // codes, e.g. "123456" gives "12" and "1234", so the city tab can load at once.
        if (!NullUtil.isStringEmpty(PreferenceUtils.getAdCode())) {
            // 展示当前城市
            provinceCode = PreferenceUtils.getAdCode().substring(0, 2);
            cityCode = PreferenceUtils.getAdCode().substring(0, 4);
            tv_province_name.setText(curProvince);
            ll_select_city.setEnabled(true);
        } else {
            ll_select_city.setEnabled(false);
        }

        adapterRegion = new AdapterRegion(getContext(), new ArrayList<>());
        lv_region.setAdapter(adapterRegion);
        lv_region.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Ignores taps while the list still holds another level's rows, e.g. after tapping
                // the city tab but before city rows arrive, where a province row would otherwise
                // be taken as a city.
                if (shownLevel != current) {
                    return;
                }
                RegionBean item = (RegionBean) adapterRegion.getItem(position);
                if (current == 1) {
                    pPosition = position;
                    cPosition = -1;
                    dPosition = -1;
                    provinceCode = item.getCode();
                    ll_select_district.setEnabled(false);
                    ll_select_city.setEnabled(true);
                    // Enabling comes first so the city tab stays usable later; this click switches
                    // to level 2 and requests cities under the new provinceCode.
                    ll_select_city.performClick();
                    tv_province_name.setText(item.getName());
                    tv_city_name.setText("请选择");
                    tv_district_name.setText("请选择");
                } else if (current == 2) {
                    cPosition = position;
                    dPosition = -1;
                    cityCode = item.getCode();
                    ll_select_district.setEnabled(true);
                    ll_select_district.performClick();
                    tv_city_name.setText(item.getName());
                    tv_district_name.setText("请选择");
                } else if (current == 3) {
                    dPosition = position;
                    districtCode = item.getCode();
                    tv_district_name.setText(item.getName());
                    if (onSelectRegionListener != null) {
                        // Only the district code is passed; the names are read back from the tab
                        // labels set by the earlier clicks.
                        onSelectRegionListener.finishSelect(districtCode, tv_province_name.getText().toString(),
                                tv_city_name.getText().toString(), tv_district_name.getText().toString());
                    }

                    // Closes the dialog whether or not a listener is set.
                    dismiss();
                }

            }
        });


        ll_select_province.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                current = 1;
                showText();
                // Provinces are requested with the fixed parent code "00".
                getList("00");
            }
        });
        ll_select_city.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                current = 2;
                showText();
                getList(provinceCode);
            }
        });

        ll_select_district.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                current = 3;
                showText();
                getList(cityCode);
            }
        });

        iv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });

        // Opens on the province level and starts the first load.
        ll_select_province.performClick();
    }

    /**
     * Asynchronous fetch of one level's rows. The response is dropped if `current` has moved to
     * another level when it arrives. An empty list clears the rows; a failure shows a message.
     */
    private void getList(String code) {
        // Captured at request time so the callbacks can tell whether the user moved to another tab
        // meanwhile.
        final int level = current;
        Map<String, String> map = new HashMap<>();
        map.put("code", code);
        OKhttpUtils.getInstance().doGet(activity, "https://api.backend.example/blade-system/region/select", map, new JsonResponseHandler() {
            @Override
            public void onSuccess(int statusCode, JSONObject response) {
                if (level != current) {
                    return;
                }
                if (JsonUtil.getInstance().isSuccess(response)) {
                    List<RegionBean> dataArrayByName = JsonUtil.getInstance().getDataArrayByName(response, "data", RegionBean.class);
                    // Rows are always replaced, so an empty level shows no rows.
                    adapterRegion.clear();
                    // Set only after a successful response for the current level, which is what
                    // re-enables row clicks.
                    shownLevel = level;
                    if (NullUtil.isListEmpty(dataArrayByName)) {
                        adapterRegion.addData(new ArrayList<>());
                    } else {
                        adapterRegion.addData(dataArrayByName);

                        // Runs on any level's response until a row named curProvince is found; the
                        // first load is the province level, so normally it matches there.
                        if (!NullUtil.isStringEmpty(curProvince)) {
                            for (RegionBean item : dataArrayByName) {
                                if (item.getName().equals(curProvince)) {
                                    pPosition = dataArrayByName.indexOf(item);
                                    curProvince = "";
                                }
                            }
                        }

                        // Restores the check on the row picked earlier at this level, or none when
                        // the position is -1.
                        if (current == 1) {
                            provinceList.addAll(dataArrayByName);
                            adapterRegion.setCheckedIndex(pPosition);
                        } else if (current == 2) {
                            cityList.addAll(dataArrayByName);
                            adapterRegion.setCheckedIndex(cPosition);
                        } else if (current == 3) {
                            districtList.addAll(dataArrayByName);
                            adapterRegion.setCheckedIndex(dPosition);
                        }

                    }
                }
            }

            @Override
            public void onFailure(int statusCode, String exception) {
                // A failure for a level the user has already left is silent.
                if (level == current) {
                    Toast.makeText(activity, "加载失败", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * Marks the active tab: its tip and underline become visible and its name dark; INVISIBLE
     * rather than GONE keeps the other tabs' layout fixed.
     */
    private void showText() {
        tv_tip1.setVisibility(current == 1 ? View.VISIBLE : View.INVISIBLE);
        tv_tip2.setVisibility(current == 2 ? View.VISIBLE : View.INVISIBLE);
        tv_tip3.setVisibility(current == 3 ? View.VISIBLE : View.INVISIBLE);

        v_1.setVisibility(current == 1 ? View.VISIBLE : View.INVISIBLE);
        v_2.setVisibility(current == 2 ? View.VISIBLE : View.INVISIBLE);
        v_3.setVisibility(current == 3 ? View.VISIBLE : View.INVISIBLE);

        tv_province_name.setTextColor(getContext().getResources().getColor(current == 1 ? R.color.text_333 : R.color.text_999));
        tv_city_name.setTextColor(getContext().getResources().getColor(current == 2 ? R.color.text_333 : R.color.text_999));
        tv_district_name.setTextColor(getContext().getResources().getColor(current == 3 ? R.color.text_333 : R.color.text_999));

    }
}
