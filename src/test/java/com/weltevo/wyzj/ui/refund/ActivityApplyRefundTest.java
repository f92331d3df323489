/*
 * Applies for after-sale refunds on a shipped order through the order list's more menu. apply()
 * opens tab 3 of the list behind the rl_daishouhuo entry, picks 申请售后 from the row's popup and
 * waits for the two goods rows. goods() finds a row by its shown count, and commit() taps submit
 * at least a second after the last tap. One test fills the form, lets the screen upload a photo
 * and submits; the other checks the toasts for missing goods, a missing reason and too many goods,
 * reading refunds back from the server.
 */
package com.weltevo.wyzj.ui.refund;

import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.weltevo.wyzj.R;
import com.weltevo.wyzj.adapter.PicSelectGridAdapter;
import com.weltevo.wyzj.ui.order.ActivityOrderList;
import com.weltevo.wyzj.ui.order.OrderTestBase;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class ActivityApplyRefundTest extends OrderTestBase {

    /** 申请售后 from the "more" menu of a shipped order's row. */
    private ActivityApplyRefund apply(String id) {
        ActivityOrderList list = orders(R.id.rl_daishouhuo);
        row(page(list, 3), "订单id：" + id).findViewById(R.id.tv_more_order_action).performClick();
        PopupWindow more = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ListView items = more.getContentView().findViewById(R.id.lv_fuction);
        // Item position 1 of the popup list is 申请售后.
        items.performItemClick(items.getAdapter().getView(1, null, items), 1, 1);
        ActivityApplyRefund screen = open(nextStarted());
        // The order used has two goods lines, and waiting for both rows lets goods() find either
        // one.
        await(() -> ((ListView) screen.findViewById(R.id.lv_apply_refund_goods)).getChildCount() == 2);
        return screen;
    }

    /** The goods row of the refund form whose count shows the given number. */
    private static View goods(ActivityApplyRefund screen, String count) {
        ListView lv = screen.findViewById(R.id.lv_apply_refund_goods);
        for (int i = 0; i < lv.getChildCount(); i++)
            if (count.equals(((TextView) lv.getChildAt(i).findViewById(R.id.tv_medicine_num)).getText().toString())) return lv.getChildAt(i);
        throw new AssertionError(allText(lv));
    }

    /** Taps 提交退款, a second after any earlier tap (the button ignores quicker repeats). */
    private static void commit(ActivityApplyRefund screen) throws InterruptedException {
        Thread.sleep(1000);
        screen.findViewById(R.id.btn_commit_refund).performClick();
    }

    @Test
    public void aRefundOfPartOfTheGoodsIsAppliedForWithAReasonAndAPicture() throws Exception {
        String id = orderIn(3);
        ActivityApplyRefund screen = apply(id);
        // ll_refund_money picks the method that the server records as refundMethod 1.
        screen.findViewById(R.id.ll_refund_money).performClick();
        View line = goods(screen, "2");
        line.findViewById(R.id.rl_cb_check).performClick();
        // Minus then plus brings the count back to 2 before the rebind.
        line.findViewById(R.id.rl_minus).performClick();
        line.findViewById(R.id.rl_plus).performClick();
        // A rebind (scroll or refresh) keeps the chosen quantity.
        ListView lv = screen.findViewById(R.id.lv_apply_refund_goods);
        ((android.widget.BaseAdapter) lv.getAdapter()).notifyDataSetChanged();
        // Measuring and laying out the list makes it rebuild its rows after notifyDataSetChanged,
        // so the lookup below sees rebound views.
        lv.measure(0, 0);
        lv.layout(0, 0, 720, 2000);
        line = goods(screen, "2");
        // One minus leaves 1, the refundCount checked at the end.
        line.findViewById(R.id.rl_minus).performClick();
        ((EditText) screen.findViewById(R.id.et_refund_desc)).setText("有一盒破损");
        pickPhoto(screen, screen.findViewById(R.id.rv_refund_imgs));
        PicSelectGridAdapter pics = (PicSelectGridAdapter) ((android.support.v7.widget.RecyclerView) screen.findViewById(R.id.rv_refund_imgs)).getAdapter();
        // Submitting waits until the picture has been uploaded and its server path, under /files/,
        // is in the adapter.
        await(() -> pics.getImgUrls().contains("/files/"));
        commit(screen);
        await(screen::isFinishing);

        JSONObject refund = ((JSONObject) call("/blade-order/refund/list?current=1&size=10&status4DTO=1", null)).getJSONArray("records").getJSONObject(0);
        assertEquals(id, refund.getString("orderId"));
        assertEquals(1, refund.getInt("refundMethod"));
        assertEquals("有一盒破损", refund.getString("question"));
        assertTrue(refund.getString("productPics").contains("/files/"));
        assertEquals(1, refund.getJSONArray("orderDetailList").length());
        assertEquals(1, refund.getJSONArray("orderDetailList").getJSONObject(0).getInt("refundCount"));
    }

    @Test
    public void aRefundNeedsGoodsAndAReasonAndNoMoreThanIsLeft() throws Exception {
        String id = orderIn(3);
        ActivityApplyRefund screen = apply(id);
        commit(screen);
        toasted("请选择售后商品");
        goods(screen, "2").findViewById(R.id.rl_cb_check).performClick();
        commit(screen);
        toasted("请填写问题描述");

        // Refunding 1 of the order's second detail line at the server leaves less than the form
        // asks for; the toast below depends on this being the line checked on the form.
        String line = order(id).getJSONArray("orderDetails").getJSONObject(1).getString("id");
        call("/blade-order/refund/referOrderDetail", "{\"orderId\":\"" + id + "\",\"question\":\"少发\",\"refund4DedtailDTOS\":[{\"orderDetailId\":\"" + line + "\",\"refundCount\":1}]}");
        ((EditText) screen.findViewById(R.id.et_refund_desc)).setText("全部退");
        commit(screen);
        toasted("可退数量不足");
        // Only the server-made refund exists, so the form's attempt was not saved.
        assertEquals(1, ((JSONObject) call("/blade-order/refund/list?current=1&size=10&status4DTO=1", null)).getJSONArray("records").length());
    }
}
