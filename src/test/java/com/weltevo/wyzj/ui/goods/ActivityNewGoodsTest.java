/*
 * Fills in the new-product request form for a store loaded directly from the server. It checks
 * that a missing spec is refused, then attaches a picture using the store-input test's helper. The
 * server list must then hold exactly one request, with its spec and an uploaded picture path. The
 * form is reached by calling the list activity's right action directly.
 */
package com.weltevo.wyzj.ui.goods;

import android.Manifest;
import android.view.View;
import android.widget.EditText;

import com.google.gson.Gson;
import com.weltevo.wyzj.LoggedInTestBase;
import com.weltevo.wyzj.R;
import com.weltevo.wyzj.application.MyApplication;
import com.weltevo.wyzj.entity.StoreBean;
import com.weltevo.wyzj.ui.approve.ActivityStoreInputTest;

import org.json.JSONArray;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Dormant: 新品收集 is never added to the my-tab grid, so the list is started by its own intent. */
public class ActivityNewGoodsTest extends LoggedInTestBase {

    @Test
    public void aRequestedProductWithItsPictureIsKeptForTheStore() throws Exception {
        // The current store is set by hand from server store 2001, because the list is started
        // directly and not through the main screen that loads it.
        MyApplication.getInstance().setCurStore(new Gson().fromJson(call("/blade-user/memberstore/detail?id=2001", null).toString(), StoreBean.class));
        // Storage permission is granted so picking a picture can proceed.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ActivityNewGoods list = start(ActivityNewGoods.class);
        // The listener is called with a null view, so it must not depend on its argument.
        list.getRightListener().onClick(null);
        ActivityNewGoodsPost post = open(nextStarted());
        ((EditText) post.findViewById(R.id.et_good_name)).setText("布洛芬缓释胶囊");
        ((EditText) post.findViewById(R.id.et_good_price)).setText("25.00");
        post.findViewById(R.id.btn_commit).performClick();
        // With name and price filled but no spec, commit is refused with a toast asking for the
        // spec.
        assertTrue(toastText().startsWith("请填写商品规格"));
        ((EditText) post.findViewById(R.id.et_good_rule)).setText("0.3g*20粒");
        ActivityStoreInputTest.pickPicture(post, post.findViewById(R.id.im_post));
        // The delete icon becoming visible shows that the picture has been attached.
        await(() -> post.findViewById(R.id.ic_delete).getVisibility() == View.VISIBLE);
        post.findViewById(R.id.btn_commit).performClick();
        // Commit finishes the form once the save succeeds, so waiting for isFinishing waits for
        // the save.
        await(post::isFinishing);
        JSONArray kept = array("/blade-content/newproductcollect/list");
        assertEquals(1, kept.length());
        assertEquals("0.3g*20粒", kept.getJSONObject(0).getString("productSpec"));
        // The stored picture path contains /files/, so it points at a file held by the server.
        assertTrue(kept.getJSONObject(0).getString("productPic").contains("/files/"));
    }
}
