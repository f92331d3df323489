/*
 * Checks the chain settings entry on the My tab. After switching to branch store 2002, the entry
 * opens a screen with the headquarters' name, contact and tax number. The default store shows no
 * such entry, and the server says it has no chain headquarters.
 */
package com.weltevo.wyzj.ui.my;

import com.weltevo.wyzj.LoggedInTestBase;
import com.weltevo.wyzj.R;

import org.json.JSONObject;
import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class ActivityBindStoreTest extends LoggedInTestBase {

    @Test
    public void aBranchStoreShowsItsChainHeadquarters() throws Exception {
        // The current store is switched at the server before the My tab is built, so the tab loads
        // 2002.
        call("/blade-user/changeMemberStore?memberStoreId=2002", null);
        service(myTab(), "连锁设置");
        ActivityBindStore b = open(nextStarted());
        await(() -> allText(b.getWindow().getDecorView()).contains("康宁大药房|联系人姓名：张药师|联系人电话：13800000000|纳税人识别号：91110105MA00000001"));
    }

    @Test
    public void aStoreOutsideAChainHasNoChainSettings() throws Exception {
        String grid = allText(myTab().findViewById(R.id.gv_service));
        assertTrue(grid, grid.contains("资质认证") && !grid.contains("连锁设置"));
        assertEquals("未关联连锁总店", ((JSONObject) call("/blade-user/memberstore/associationMemberStoreDetail", null)).getString("msg"));
    }
}
