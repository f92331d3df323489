/*
 * Tests the goods detail screen against the server. It covers prices, stock and tags for an
 * approved store, and member-only prices for an unapproved one. It also covers the two quantity
 * dialogs that lead to the cart, purchase limits, out-of-stock goods, coupon claiming, the
 * certificate PDF, the hot ranking and the service phone. Every test goes through open, which
 * builds the main screen first so a current store exists before the detail starts. Cart effects
 * are checked on the server through inCart. The static helpers are also imported by the category
 * goods tests.
 */
package com.weltevo.wyzj.ui.goods;

import android.app.Dialog;
import android.content.Intent;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.weltevo.wyzj.LoggedInTestBase;
import com.weltevo.wyzj.R;
import com.weltevo.wyzj.application.MyApplication;
import com.weltevo.wyzj.dialog.CallCsDialog;
import com.weltevo.wyzj.dialog.GetCouponDialog;
import com.weltevo.wyzj.dialog.GoodsDialog;
import com.weltevo.wyzj.dialog.PriceDialog;
import com.weltevo.wyzj.dialog.UpdateNumDialog;
import com.weltevo.wyzj.ui.basic.MainActivity;
import com.weltevo.wyzj.ui.setting.ActivityPdfViewer;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class ActivityGoodsDetailTest extends LoggedInTestBase {

    /** The app's start: the home tab loads the current store, then the goods detail opens. */
    static ActivityGoodsDetail open(String id) {
        // The main screen is built only to load the current store. The wait keeps the detail from
        // starting before a store is set.
        Robolectric.buildActivity(MainActivity.class).setup();
        await(() -> MyApplication.getInstance().getCurStore() != null);
        ActivityGoodsDetail d = start(new Intent().putExtra("goods_id", id), ActivityGoodsDetail.class);
        // The detail counts as loaded once the store's listed-goods line appears in its text.
        await(() -> allText(d.getWindow().getDecorView()).contains("上架商品"));
        return d;
    }

    /** A tap a second after the last one (the dialogs ignore double taps). */
    static void tap(View v) {
        // Under Robolectric, SystemClock.sleep moves the shadowed clock forward rather than
        // blocking, which carries the dialogs past their double-tap window.
        SystemClock.sleep(1000);
        v.performClick();
    }

    static String text(ActivityGoodsDetail d) { return allText(d.getWindow().getDecorView()); }

    @SuppressWarnings("unchecked")
    static <T extends Dialog> T dialog(Class<T> cls) {
        // Returns the first dialog of the class that Robolectric has recorded and that is still
        // showing, so dismissed ones are skipped. If there is none it throws AssertionError, which
        // polling callers catch.
        for (Dialog d : ShadowDialog.getShownDialogs()) if (cls.isInstance(d) && d.isShowing()) return (T) d;
        throw new AssertionError("no " + cls.getSimpleName());
    }

    /** Quantity of the product in the signed-in store's cart, 0 when absent. */
    static long inCart(String productId) throws Exception {
        // Reads a single page of up to 50 lines and returns the quantity of the first line with a
        // matching product id. Lines beyond that page are not seen and count as 0.
        JSONArray l = ((JSONObject) call("/blade-order/ordercart/list?size=50", null)).getJSONArray("records");
        for (int i = 0; i < l.length(); i++) if (productId.equals(l.getJSONObject(i).getString("productId"))) return l.getJSONObject(i).getLong("quantity");
        return 0;
    }

    @Test
    public void detailShowsTierPriceStockMinimumAndTags() {
        ActivityGoodsDetail d = open("1001");
        await(() -> text(d).contains("高毛利"));
        String t = text(d);
        // allText puts | after each view's text. So the pipes around 11.00 and 1盒 require each
        // value to be a whole text view, not part of a longer string.
        assertTrue(t, t.contains("|11.00|") && t.contains("|1盒|") && t.contains("100盒/件") && t.contains("OTC甲级") && t.contains("H13023964"));
        assertTrue(t, t.contains("高毛利") && t.contains("满¥300免运费") && t.contains("净赚：¥2.50"));
        // Stock is checked only for its shape, digits followed by the box unit, so any amount
        // passes.
        assertTrue(((TextView) d.findViewById(R.id.tv_stock)).getText().toString().matches("\\d+盒"));
    }

    @Test
    public void anUnapprovedStoreSeesMemberOnlyPricesAndCannotOrder() throws Exception {
        // A freshly saved store is switched in as the session's store. The detail then shows
        // member-only labels and no 11.00 price.
        String id = ((JSONObject) call("/blade-user/memberstore/save", "{\"enterpriseName\":\"新开药店\"}")).getString("id");
        call("/blade-user/changeMemberStore?memberStoreId=" + id, null);
        ActivityGoodsDetail d = open("1001");
        assertTrue(text(d).contains("会员可见|") && text(d).contains("指导零售价：会员可见") && !text(d).contains("11.00"));
        // The add button answers with a refusal toast instead of a dialog, and the cart stays
        // without 1001.
        d.findViewById(R.id.ll_right_btn).performClick();
        assertTrue(toastText().contains("门店未审核无法下单"));
        assertEquals(0, inCart("1001"));
    }

    @Test
    public void tierPricedGoodsGoToTheCartThroughThePriceDialog() throws Exception {
        // The quantity is captured first because the cart may already hold 1001, so the final
        // check adds 50 to it.
        long before = inCart("1001");
        ActivityGoodsDetail d = open("1001");
        d.findViewById(R.id.ll_right_btn).performClick();
        // Goods 1001 has tier prices, so the add button opens PriceDialog, and the quantity is
        // typed into the UpdateNumDialog it opens.
        PriceDialog p = dialog(PriceDialog.class);
        p.findViewById(R.id.tv_goods_num).performClick();
        UpdateNumDialog n = dialog(UpdateNumDialog.class);
        ((EditText) n.findViewById(R.id.et_goods_num)).setText("50");
        n.findViewById(R.id.tv_ok).performClick();
        // At 50 units the dialog's price reads ¥11.00, the same tier price the detail shows.
        assertEquals("¥11.00", ((TextView) p.findViewById(R.id.tv_goods_price)).getText().toString());
        tap(p.findViewById(R.id.tv_confirm));
        await(() -> toastText() != null && toastText().contains("加入购物车成功"));
        assertEquals(before + 50, inCart("1001"));
    }

    @Test
    public void goodsWithoutTiersUseTheGoodsDialogWhichRefusesBadQuantities() throws Exception {
        // Goods 1005 has no tiers, so GoodsDialog opens instead of PriceDialog.
        ActivityGoodsDetail d = open("1005");
        d.findViewById(R.id.ll_right_btn).performClick();
        GoodsDialog g = dialog(GoodsDialog.class);
        g.findViewById(R.id.tv_goods_num).performClick();
        UpdateNumDialog n = dialog(UpdateNumDialog.class);
        EditText num = n.findViewById(R.id.et_goods_num);
        // 9999 is over the maximum and 0 is under 1, and each is refused with its own toast. Only
        // 3 is accepted.
        num.setText("9999");
        n.findViewById(R.id.tv_ok).performClick();
        assertTrue(toastText().contains("超出最大购买量"));
        num.setText("0");
        n.findViewById(R.id.tv_ok).performClick();
        assertTrue(toastText().contains("商品数量不可小于1"));
        num.setText("3");
        n.findViewById(R.id.tv_ok).performClick();
        tap(g.findViewById(R.id.tv_confirm));
        await(() -> toastText() != null && toastText().contains("加入购物车成功"));
        // The expected value is exactly 3, so the cart must hold no 1005 before this test runs.
        assertEquals(3, inCart("1005"));
    }

    @Test
    public void limitedGoodsAreCheckedAgainstTheRemainingAllowance() throws Exception {
        ActivityGoodsDetail d = open("1002");
        d.findViewById(R.id.ll_right_btn).performClick();
        GoodsDialog g = dialog(GoodsDialog.class);
        assertTrue(allText(g.getWindow().getDecorView()).contains("您可以购买"));
        tap(g.findViewById(R.id.tv_confirm));
        await(() -> toastText() != null && toastText().contains("加入购物车成功"));
        // Confirming without changing the quantity adds 2 units of the limited goods 1002.
        assertEquals(2, inCart("1002"));
    }

    @Test
    public void outOfStockGoodsCannotBeAdded() {
        ActivityGoodsDetail d = open("1004");
        // Out-of-stock goods show the restocking label, and the add button is disabled, so no
        // dialog can open.
        assertEquals("补货中", ((TextView) d.findViewById(R.id.tv_right_btn)).getText().toString());
        assertTrue(!d.findViewById(R.id.ll_right_btn).isEnabled());
    }

    @Test
    public void aCouponIsClaimedFromTheDetail() throws Exception {
        ActivityGoodsDetail d = open("1001");
        d.findViewById(R.id.ll_coupon).performClick();
        RecyclerView rv = dialog(GetCouponDialog.class).findViewById(R.id.rv_coupon_list);
        await(() -> rv.getChildCount() > 0);
        // The count is read after the coupon list has loaded but before the claim, so the later
        // read must be exactly one higher.
        int before = Integer.parseInt(call("/blade-coupon/coupon/baseInfo/getCurrentMemberStoreCouponCount", null).toString());
        View claim = rv.getChildAt(0).findViewById(R.id.btn_use_coupon);
        // Skips coupons whose claim button is disabled and takes the first enabled one. If none is
        // enabled, getChildAt runs past the last child and returns null.
        for (int i = 1; !claim.isEnabled(); i++) claim = rv.getChildAt(i).findViewById(R.id.btn_use_coupon);
        claim.performClick();
        await(() -> toastText() != null && toastText().contains("领取成功"));
        assertEquals(before + 1, Integer.parseInt(call("/blade-coupon/coupon/baseInfo/getCurrentMemberStoreCouponCount", null).toString()));
    }

    @Test
    public void theCertificatePdfOpensFromTheServer() {
        ActivityGoodsDetail d = open("1001");
        d.findViewById(R.id.tv_download).performClick();
        Intent i = nextStarted();
        // The url must begin with the API base from the wyzj.api system property followed by
        // /files/, so the file comes from the same server.
        assertTrue(i.getStringExtra("pdfUrl"), i.getStringExtra("pdfUrl").startsWith(System.getProperty("wyzj.api") + "/files/"));
        ActivityPdfViewer v = start(i, ActivityPdfViewer.class);
        // The viewer is checked only for showing its pager.
        await(() -> v.findViewById(R.id.pdfViewPager) != null && v.findViewById(R.id.pdfViewPager).isShown());
    }

    @Test
    public void theHotTagOpensTheCategorysRankingAndServiceCanBeCalled() {
        ActivityGoodsDetail d = open("1001");
        // The hot tag gets its listener only after its data loads, so the click waits for
        // hasOnClickListeners.
        await(() -> d.findViewById(R.id.ll_hot_tag).hasOnClickListeners());
        d.findViewById(R.id.ll_hot_tag).performClick();
        ActivityHotGoods h = start(nextStarted(), ActivityHotGoods.class);
        await(() -> allText(h.getWindow().getDecorView()).contains("感冒灵颗粒"));
        assertTrue(allText(h.getWindow().getDecorView()).contains("阿莫西林胶囊"));
        d.findViewById(R.id.ll_contact_cs).performClick();
        CallCsDialog cs = dialog(CallCsDialog.class);
        // 400-800-0001 is the service phone the server provides, and the same number appears on
        // the empower review screen.
        assertTrue(allText(cs.getWindow().getDecorView()).contains("400-800-0001"));
    }
}
