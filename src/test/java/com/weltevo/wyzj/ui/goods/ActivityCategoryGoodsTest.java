/*
 * Drives the main screen's category tab with Robolectric. A sub-category tile opens its goods
 * list, whose sales sort and in-stock switch reorder and filter the rows. A row's cart button adds
 * goods through the goods dialog and updates the tab badge. A barcode entered on the capture
 * screen is handed back to the main screen, which opens that product's detail. The spaced tap, the
 * dialog lookup and the server cart quantity all come from the goods detail tests.
 */
package com.weltevo.wyzj.ui.goods;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.weltevo.wyzj.LoggedInTestBase;
import com.weltevo.wyzj.R;
import com.weltevo.wyzj.dialog.GoodsDialog;
import com.weltevo.wyzj.entity.GoodsBean;
import com.weltevo.wyzj.ui.basic.MainActivity;
import com.weltevo.wyzj.ui.qrcode.CaptureActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

import static com.weltevo.wyzj.ui.goods.ActivityGoodsDetailTest.dialog;
import static com.weltevo.wyzj.ui.goods.ActivityGoodsDetailTest.inCart;
import static com.weltevo.wyzj.ui.goods.ActivityGoodsDetailTest.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Gives every test the same screen size and density, so the grid and list lay out their children
 * the same way on each run.
 */
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class ActivityCategoryGoodsTest extends LoggedInTestBase {

    /** Category tab → the left category's sub-category tile at index → its goods list. */
    private ActivityCategoryGoods category(MainActivity main, int index) {
        // Switching to the category tab starts loading the grid. The wait below holds until the
        // child at index exists, since getChildAt would otherwise return null.
        main.findViewById(R.id.ll_bottom_category).performClick();
        GridView grid = main.findViewById(R.id.gv_goods_list);
        await(() -> grid.getChildCount() > index);
        // The index is passed as both position and id. The activity this click starts is read back
        // from the next started intent and created with start.
        grid.performItemClick(grid.getChildAt(index), index, index);
        return start(nextStarted(), ActivityCategoryGoods.class);
    }

    private static String text(Activity a) { return allText(a.getWindow().getDecorView()); }

    @Test
    public void aSubCategoryListsItsGoodsAndTheStockSwitchHidesSoldOutOnes() {
        ActivityCategoryGoods c = category(Robolectric.buildActivity(MainActivity.class).setup().get(), 1);
        await(() -> text(c).contains("感冒灵颗粒") && text(c).contains("连花清瘟胶囊"));
        // The adapter is read directly so the first row's name can be checked after sorting, not
        // just the visible text.
        BaseQuickAdapter<?, ?> goods = (BaseQuickAdapter<?, ?>) ((RecyclerView) c.findViewById(R.id.rv_goods_list)).getAdapter();
        assertEquals("感冒灵颗粒", ((GoodsBean) goods.getItem(0)).getName());
        // Sorting by sales moves the other product to the first row. The check polls because the
        // list reloads after the click.
        c.findViewById(R.id.tv_sales_sort).performClick();
        await(() -> "连花清瘟胶囊".equals(((GoodsBean) goods.getItem(0)).getName()));
        // The stock switch filters out the sold-out product, so it disappears while the other one
        // stays.
        c.findViewById(R.id.tv_has_storage).performClick();
        await(() -> !text(c).contains("连花清瘟胶囊"));
        assertTrue(text(c).contains("感冒灵颗粒"));
    }

    @Test
    public void theCartButtonOfARowAddsTheGoodsAndTheBadgeCountsThem() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ActivityCategoryGoods c = category(main, 0);
        RecyclerView rv = c.findViewById(R.id.rv_goods_list);
        await(() -> text(c).contains("阿莫西林胶囊"));
        // Uses the row's own cart button rather than the detail screen. tap waits a second so the
        // dialog does not treat the later confirm as a double tap.
        tap(rv.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.ib_add_shopingcart));
        await(() -> dialogShown());
        tap(dialog(GoodsDialog.class).findViewById(R.id.tv_confirm));
        await(() -> toastText() != null && toastText().contains("加入购物车成功"));
        // inCart reads the server's cart, so this proves the add reached the server, not only that
        // the toast appeared.
        assertEquals(1, inCart("1001"));
        TextView badge = main.findViewById(R.id.tv_cart_num);
        // The badge on the main screen must both read 1 and be shown.
        await(() -> "1".equals(badge.getText().toString()) && badge.isShown());
    }

    /**
     * Polls for a showing goods dialog. dialog throws AssertionError when there is none, and that
     * is turned into false so await keeps retrying.
     */
    private static boolean dialogShown() {
        try { return dialog(GoodsDialog.class) != null; } catch (AssertionError e) { return false; }
    }

    @Test
    public void aScannedBarcodeOpensItsGoods() {
        // Camera permission is granted up front so the scan button can go on to the capture
        // screen.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.iv_scan).performClick();
        // The for-result intent is kept so that the capture screen's result can be delivered back
        // to main later.
        ShadowActivity.IntentForResult scan = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(CaptureActivity.class.getName(), nextStarted().getComponent().getClassName());
        CaptureActivity capture = start(scan.intent, CaptureActivity.class);
        ((EditText) capture.findViewById(R.id.et_code)).setText("6901234567005");
        capture.findViewById(R.id.tv_confirm).performClick();
        // Robolectric does not pass results between activities on its own, so the capture screen's
        // result code and intent are handed to main here. Main then starts the detail for the
        // scanned goods.
        shadowOf(main).receiveResult(scan.intent, shadowOf(capture).getResultCode(), shadowOf(capture).getResultIntent());
        Intent detail = nextStarted();
        assertEquals(ActivityGoodsDetail.class.getName(), detail.getComponent().getClassName());
        // In the server's data, the barcode 6901234567005 resolves to goods id 1005.
        assertEquals("1005", detail.getStringExtra("goods_id"));
    }
}
