/*
 * Opens the store's gift list and checks one gift's spending threshold and validity text. It then
 * deletes every gift through the confirm dialog. Two server endpoints verify that the member gift
 * list is empty and that the store's gift count has dropped to zero.
 */
package com.weltevo.wyzj.ui.gift;

import android.app.Dialog;

import com.weltevo.wyzj.PromoTestBase;
import com.weltevo.wyzj.R;

import org.json.JSONArray;
import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class ActivityGiftTest extends PromoTestBase {

    @Test
    public void listsTheStoresGiftsAndDeletesThemAll() throws Exception {
        ActivityGift gift = start(ActivityGift.class);
        awaitText(gift, "医用外科口罩");
        String text = allText(gift.getWindow().getDecorView());
        assertTrue(text, text.contains("须在有效期内下单金额满1000.00元才可带走赠品") && text.contains("有效期：2025-01-01至2030-12-31"));
        gift.findViewById(R.id.tv_delete_all).performClick();
        Dialog confirm = dialog();
        confirm.findViewById(R.id.tv_alert_positive).performClick();
        await(() -> "删除成功|".equals(toastText()));
        // Both the list endpoint and the stats count are checked, so the deletion has to reach the
        // server's totals as well as the list.
        assertEquals(0, ((JSONArray) call("/blade-promotion/promotionMemberCharge/memberGiftList", null)).length());
        assertEquals(0, ((org.json.JSONObject) call("/blade-promotion/promotiongroupwork/statsStoreGroupWork", "{}")).getInt("giftNum"));
    }
}
