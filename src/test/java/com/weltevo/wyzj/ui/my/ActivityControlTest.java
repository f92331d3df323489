/*
 * Checks the controlled-sale service from the My tab: its goods list, rule dialog and search, the
 * end of paging, and the absence of the entry for store 2002. services builds a main screen, opens
 * the My tab and waits for the service grid to fill. control finds the 控销服务 cell in that grid,
 * taps it and starts the screen it launched.
 */
package com.weltevo.wyzj.ui.my;

import android.widget.EditText;
import android.support.v7.widget.RecyclerView;
import android.widget.GridView;
import android.widget.TextView;

import com.weltevo.wyzj.LoggedInTestBase;
import com.weltevo.wyzj.R;
import com.weltevo.wyzj.dialog.ControlRuleDialog;
import com.weltevo.wyzj.ui.basic.MainActivity;
import com.weltevo.wyzj.ui.goods.ActivityControlSearch;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import wyzj.server.ServerState;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class ActivityControlTest extends LoggedInTestBase {

    private static GridView services() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.ll_bottom_my).performClick();
        GridView grid = main.findViewById(R.id.gv_service);
        // 收货地址 is taken as the sign that the grid has been filled.
        await(() -> allText(grid).contains("收货地址"));
        return grid;
    }

    /** My tab → 控销服务. */
    private ActivityControl control() {
        GridView grid = services();
        await(() -> allText(grid).contains("控销服务"));
        int at = 0;
        while (!allText(grid.getChildAt(at)).contains("控销服务")) at++;
        grid.performItemClick(grid.getChildAt(at), at, at);
        return start(nextStarted(), ActivityControl.class);
    }

    @Test
    public void controlledSaleGoodsAreListedSearchedAndTheirRulesShown() {
        ActivityControl c = control();
        await(() -> allText(c.getWindow().getDecorView()).contains("连花清瘟胶囊"));
        // The right-hand title button opens the rule dialog, read as the latest dialog.
        c.getRightListener().onClick(null);
        assertTrue(allText(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("控销商品仅限指定区域内的店铺购买"));
        c.findViewById(R.id.tv_search_goods).performClick();
        ActivityControlSearch s = start(nextStarted(), ActivityControlSearch.class);
        ((EditText) s.findViewById(R.id.et_search_content)).setText("连花");
        await(() -> allText(s.getWindow().getDecorView()).contains("连花清瘟胶囊"));
    }

    @Test
    public void aLastPageOfTenOrMoreEndsLoadingAndKeepsTheCount() {
        // Product 1004 is set up at the server with 11 before the screen opens, so the controlled
        // goods run past a single page.
        ServerState.copyProduct(server, "1004", 11);
        ActivityControl c = control();
        TextView count = c.findViewById(R.id.tv_control);
        await(() -> !count.getText().toString().isEmpty());
        String total = count.getText().toString();
        RecyclerView rv = c.findViewById(R.id.rv_goods);
        rv.scrollToPosition(rv.getAdapter().getItemCount() - 1);
        // Scrolling to the end loads the next page; the end text appears once the last page is in,
        // and the total shown must not change.
        await(() -> allText(rv).contains("没有更多数据了"));
        assertEquals(total, count.getText().toString());
    }

    @Test
    public void aStoreWithoutControlledSaleHasNoEntry() throws Exception {
        // The store is switched at the server before the grid is built, so the grid reflects 2002.
        call("/blade-user/changeMemberStore?memberStoreId=2002", null);
        GridView grid = services();
        assertTrue(!allText(grid).contains("控销服务"));
    }
}
