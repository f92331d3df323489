/*
 * Opens the my tab and compares its dashboard with the store, points and coupon values read
 * directly from the server. It then checks the fixed entries and that the credit services are
 * absent.
 */
package com.weltevo.wyzj.ui.fragment;

import com.weltevo.wyzj.AppTestBase;
import com.weltevo.wyzj.R;
import com.weltevo.wyzj.ui.basic.MainActivity;
import com.weltevo.wyzj.ui.basic.MainActivityTest;

import org.json.JSONObject;
import org.junit.Test;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class MyFragmentTest extends AppTestBase {

    @Test
    public void theMyTabShowsTheStoresDashboard() throws Exception {
        MainActivity main = MainActivityTest.openMain();
        main.findViewById(R.id.ll_bottom_my).performClick();
        JSONObject store = (JSONObject) MainActivityTest.serverData(server.port(), "/blade-user/memberstore/checkedDetail", false);
        JSONObject points = (JSONObject) MainActivityTest.serverData(server.port(), "/blade-user/userpoints/userPointsInfo", false);
        String coupons = MainActivityTest.serverData(server.port(), "/blade-coupon/coupon/baseInfo/getCurrentMemberStoreCouponCount", false).toString();
        // The service grid's label marks the tab as loaded; only then is the text of the whole
        // window read.
        await(() -> allText(main.findViewById(R.id.gv_service).getRootView()).contains("控销服务"));
        String text = allText(main.findViewById(R.id.tv_my_score).getRootView());
        assertTrue(text, text.contains(store.getString("enterpriseName")) && text.contains("已认证"));
        // allText joins a label and its value with a bar, so each number is matched together with
        // its label and cannot match the same digits somewhere else.
        assertTrue(text, text.contains("积分|" + points.getLong("points")) && text.contains(store.getString("balance"))
                && text.contains("优惠券|" + coupons));
        assertTrue(text, text.contains("赠品|(2)") && text.contains("资质认证") && text.contains("领券中心"));
        // Neither credit entry may appear on this store's dashboard.
        assertFalse(text, text.contains("贷付宝") || text.contains("白条"));
    }
}
