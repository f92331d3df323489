package com.weltevo.wyzj.ui.pack;

import android.app.Dialog;

import com.weltevo.wyzj.PromoTestBase;
import com.weltevo.wyzj.R;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;

import static org.junit.Assert.assertEquals;

public class ActivityPackHomeTest extends PromoTestBase {

    @Test
    public void buysTwoPackagesAsTheirGoods() throws Exception {
        ActivityPackHome home = start(ActivityPackHome.class);
        tapRow(home.findViewById(R.id.rv_goods_list), 1, 0);
        ActivityPackGoodsDetail detail = next(ActivityPackGoodsDetail.class);
        awaitText(detail, "感冒灵颗粒2盒+维生素C咀嚼片1瓶");
        detail.findViewById(R.id.tv_right_btn).performClick();
        Dialog d = dialog();
        d.findViewById(R.id.rl_plus).performClick();
        d.findViewById(R.id.tv_confirm).performClick();
        JSONObject order = submitSettlement();
        JSONArray lines = order.getJSONArray("orderDetails");
        assertEquals("72.00", order.getString("originalAmount"));
        assertEquals(4, lines.getJSONObject(0).getInt("goodsCount"));
        assertEquals(2, lines.getJSONObject(1).getInt("goodsCount"));
        assertEquals(2, ((JSONObject) call("/blade-promotion/promotion/combo/detail?promotionId=7501", null)).getInt("userUsage"));
    }
}
