/*
 * Tests order settlement from the cart. It covers the screen's totals, freight and defaults, the
 * address and coupon pickers whose results return through onActivityResult, and the order the pay
 * screen opens with. pick plays the picker's part: it taps a row and an optional confirm button,
 * then delivers a parcel round-trip of the picker's result intent to settlement. submit taps
 * submit, accepts the freight dialog and reads the created order back from the backend. Worked
 * totals show how each coupon moves the order across the 300.00 free-freight line.
 */
package com.weltevo.wyzj.ui.order;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Parcel;
import android.view.View;
import android.widget.EditText;

import com.weltevo.wyzj.CheckoutTestBase;
import com.weltevo.wyzj.R;
import com.weltevo.wyzj.entity.OrderBean;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class ActivityOrderSettlementTest extends CheckoutTestBase {

    /** Opens a picker from settlement, taps the row showing the text and its confirm button, and hands the result back. */
    private static void pick(ActivityOrderSettlement s, Class<? extends Activity> cls, int list, String rowText, int confirm) {
        Activity picker = next(cls);
        // Waits for the picker's list to load the row before tapping it.
        await(() -> row(picker.findViewById(list), rowText) != null);
        row(picker.findViewById(list), rowText).performClick();
        // A confirm id of 0 means the row tap alone sets the result, as in the address list.
        if (confirm != 0) {
            picker.findViewById(confirm).performClick();
        }
        // the result crosses a process boundary on a device: hand back a parcelled copy, not the picker's own lists
        Parcel parcel = Parcel.obtain();
        shadowOf(picker).getResultIntent().writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        // The picker's own launch intent is passed as the request, so settlement matches the
        // result to the request it made.
        shadowOf(s).receiveResult(picker.getIntent(), shadowOf(picker).getResultCode(), Intent.CREATOR.createFromParcel(parcel));
    }

    /** Submits, accepts the freight notice when it comes, and returns the order the pay screen opens with. */
    private static JSONObject submit(ActivityOrderSettlement s, boolean freightNotice) throws Exception {
        s.findViewById(R.id.btn_summit_order).performClick();
        if (freightNotice) {
            Dialog notice = ShadowDialog.getLatestDialog();
            // The notice names the 300.00 free-freight threshold that the order falls below.
            assertTrue(allText(notice.getWindow().getDecorView()).contains("因当前订单不满300.00元，运费需要买家承担。"));
            notice.findViewById(R.id.tv_alert_positive).performClick();
        }
        // The pay screen receives the order as a Serializable extra. Its id is used to fetch the
        // saved order.
        OrderBean o = (OrderBean) next(ActivityPayType.class).getIntent().getSerializableExtra("order");
        return order(o.getId());
    }

    @Test
    public void submittingCreatesTheOrderWithAddressNoteAndFreightAndEmptiesTheCart() throws Exception {
        ActivityOrderSettlement s = settle(openCart("[{\"productId\":\"1001\",\"quantity\":12},{\"productId\":\"1002\",\"quantity\":3}]"));
        assertEquals("张药师", text(s, R.id.tv_receiver_name));
        assertEquals("普通发票", text(s, R.id.tv_bill_type));
        assertEquals("电子发票", text(s, R.id.tv_bill_kind));
        // 12 x 11.80 = 141.60 for goods 1001 leaves 84.00, or 28.00 each, for the three of goods
        // 1002.
        assertEquals("¥225.60", text(s, R.id.tv_goods_total_amount));
        assertEquals("¥15.00", text(s, R.id.tv_goods_freight));
        // 225.60 goods plus 15.00 freight gives 240.60, below the 300.00 threshold.
        assertEquals("¥240.60", text(s, R.id.tv_order_total));

        s.findViewById(R.id.rl_select_address).performClick();
        pick(s, ActivityAddressList.class, R.id.recycler_view, "李店员", 0);
        // The address picker returns 李店员's address, which replaces the default.
        assertEquals("北京市朝阳区建国路90号仓库", text(s, R.id.tv_receiver_address));
        ((EditText) s.findViewById(R.id.et_order_remark)).setText("下午送货");
        JSONObject o = submit(s, true);
        assertEquals("李店员", o.getString("consigneeName"));
        assertEquals("下午送货", o.getString("note"));
        assertEquals("240.60", o.getString("payableAmount"));
        // A new order starts in status 1, unpaid.
        assertEquals(1, o.getInt("status"));
        // The cart is empty after submitting.
        assertEquals(0, ((JSONObject) call("/blade-order/ordercart/list?current=1&size=50", null)).getJSONArray("records").length());
    }

    @Test
    public void chosenCouponsLowerTheTotalAndMoveItIntoAnotherFreightBracket() throws Exception {
        // Receives coupon cp2 for the store before the cart is opened, so settlement offers a
        // coupon.
        call("/blade-coupon/coupon/baseInfo/receiveCoupon?id=cp2", null);
        ActivityOrderSettlement s = settle(openCart("[{\"productId\":\"1001\",\"quantity\":27}]"));
        // 27 x 11.80 = 318.60 reaches the free-freight bracket
        assertEquals("¥318.60", text(s, R.id.tv_order_total));
        assertEquals("您有优惠券可使用", text(s, R.id.tv_order_coupon));

        s.findViewById(R.id.rl_select_coupon).performClick();
        pick(s, ActivitySelectOrderCoupon2.class, R.id.lv_order_coupon, "全场满300减20", R.id.btn_use_coupon);
        // 318.60 - 20 = 298.60 falls below 300, so freight 15.00 comes back
        await(() -> text(s, R.id.tv_order_total).equals("¥313.60"));
        // 313.60 is 298.60 plus the restored 15.00 freight.
        assertEquals("¥15.00", text(s, R.id.tv_goods_freight));

        row(s.findViewById(R.id.lv_order_goods), "阿莫西林").findViewById(R.id.rl_select_single_coupon).performClick();
        pick(s, ActivitySelectSingleCoupon.class, R.id.lv_coupon, "阿莫西林满10盒减5元", R.id.btn_use_coupon);
        // The product coupon takes 5 more: 313.60 - 5 = 308.60. The goods stay below 300, so
        // freight is unchanged.
        await(() -> text(s, R.id.tv_order_total).equals("¥308.60"));
        JSONObject o = submit(s, true);
        // 25.00 is the 20 order coupon plus the 5 product coupon.
        assertEquals("25.00", o.getString("couponAmount"));
        assertEquals("15.00", o.getString("freight"));
        assertEquals("308.60", o.getString("payableAmount"));
        // No coupon is left in the store's current list after submitting.
        assertFalse(call("/blade-coupon/coupon/baseInfo/getCurrentMemberStoreCoupon", null).toString().contains("couponId"));
    }

    @Test
    public void aPackageInTheCartIsOrderedAsItsGoodsAtThePackagePrice() throws Exception {
        ActivityOrderSettlement s = settle(openCart("[{\"cartType\":1,\"productId\":\"7501\",\"quantity\":2}]"));
        // Two packages come to ¥72.00, which is 36.00 per package.
        assertEquals("¥72.00", text(s, R.id.tv_goods_total_amount));
        JSONArray lines = submit(s, true).getJSONArray("orderDetails");
        // The package is split into its goods: 1003 x4 for 54.00 and 1007 x2 for 18.00, both of
        // goods type 6. 54.00 + 18.00 = 72.00.
        assertEquals("1003 4 54.00 6", line(lines.getJSONObject(0)));
        assertEquals("1007 2 18.00 6", line(lines.getJSONObject(1)));
        // The package's userUsage reads 2 after two were ordered.
        assertEquals(2, ((JSONObject) call("/blade-promotion/promotion/combo/detail?promotionId=7501", null)).getInt("userUsage"));
    }

    private static String line(JSONObject l) throws Exception {
        // Formats a line as id, count, payable price and goods type, separated by spaces, so it
        // can be compared as one string.
        return l.getString("goodsId") + " " + l.getInt("goodsCount") + " " + l.getString("payablePrice") + " " + l.getInt("goodsType");
    }
}
