/*
 * Opens the find tab and checks its two counters against the product totals that the test server
 * reports. It then switches pages using the not-bought header.
 */
package com.weltevo.wyzj.ui.fragment;

import android.support.v4.view.ViewPager;
import android.widget.TextView;

import com.weltevo.wyzj.AppTestBase;
import com.weltevo.wyzj.R;
import com.weltevo.wyzj.ui.basic.MainActivity;
import com.weltevo.wyzj.ui.basic.MainActivityTest;

import org.json.JSONObject;
import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class FindFragmentTest extends AppTestBase {

    private long total(int isNoBuy) throws Exception {
        // The total field of the paged product query is the number shown on the tab; isNoBuy 0
        // gives the bought count and 1 the not-bought count, as the labels below pair them.
        return ((JSONObject) MainActivityTest.serverData(server.port(),
                "/blade-business/product/page?isHaveStock=1&isRecentExpiration=0&isNoBuy=" + isNoBuy, false)).getLong("total");
    }

    @Test
    public void theFindTabListsGoodsBoughtAndNotYetBought() throws Exception {
        MainActivity main = MainActivityTest.openMain();
        main.findViewById(R.id.ll_bottom_find).performClick();
        TextView bought = main.findViewById(R.id.tv_buy_num), notBought = main.findViewById(R.id.tv_not_buy_num);
        String b = "已购商品（" + total(0) + "）", n = "未购商品（" + total(1) + "）";
        // Both labels are polled until they match because they are filled from server replies.
        await(() -> b.contentEquals(bought.getText()) && n.contentEquals(notBought.getText()));
        ViewPager pager = main.findViewById(R.id.vp_find);
        String first = allText(pager.getChildAt(0));
        assertTrue(first, first.contains("感冒灵颗粒"));
        notBought.performClick();
        // Page 1 holds the not-bought list, and the active header is marked with the red colour
        // resource.
        assertEquals(1, pager.getCurrentItem());
        assertEquals(main.getResources().getColor(R.color.activity_red), notBought.getCurrentTextColor());
    }
}
