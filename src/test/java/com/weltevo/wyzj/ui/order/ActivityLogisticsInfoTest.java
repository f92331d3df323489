/*
 * Opens a shipped order's detail from the to-receive tab and follows two of its actions: delivery
 * tracking and the invoice PDF. The shared helper takes an order id from orderIn(3) and finds that
 * order's row on page 3. It waits until the detail shows a status before either test reads it.
 */
package com.weltevo.wyzj.ui.order;

import android.widget.TextView;

import com.weltevo.wyzj.R;
import com.weltevo.wyzj.ui.setting.ActivityPdfViewer;

import org.apache.commons.io.FileUtils;
import org.junit.Test;

import java.io.File;
import java.nio.charset.StandardCharsets;

import static org.junit.Assert.assertTrue;

public class ActivityLogisticsInfoTest extends OrderTestBase {

    private ActivityOrderDetail shippedDetail() throws Exception {
        String shipped = orderIn(3);
        ActivityOrderList list = orders(R.id.rl_daishouhuo);
        row(page(list, 3), "订单id：" + shipped).performClick();
        ActivityOrderDetail detail = open(nextStarted());
        // An empty status text means the detail has not loaded yet.
        await(() -> ((TextView) detail.findViewById(R.id.tv_order_status)).getText().length() > 0);
        return detail;
    }

    @Test
    public void deliveryTrackingShowsTheCarrierAndItsLatestStep() throws Exception {
        ActivityOrderDetail detail = shippedDetail();
        action(detail.getWindow().getDecorView(), "物流信息");
        ActivityLogisticsInfo info = open(nextStarted());
        await(() -> allText(info.getWindow().getDecorView()).contains("快件已到达转运中心"));
        String text = allText(info.getWindow().getDecorView());
        // The tracking summary lists status, carrier and waybill number as adjacent pieces in this
        // order.
        assertTrue(text, text.contains("物流状态：运输中|快递公司：顺丰速运|快递单号：SF1000000001"));
        // The newer step must be listed above the older one.
        assertTrue(text, text.indexOf("快件已到达转运中心") < text.indexOf("快件已由仓库发出"));
        // The tracking screen shows the same receiver address as the detail screen.
        assertTrue(text, text.contains("[收货地址]" + ((TextView) detail.findViewById(R.id.tv_receiver_address)).getText()));
    }

    @Test
    public void theInvoiceOfAnOrderOpensAsItsPdf() throws Exception {
        ActivityOrderDetail detail = shippedDetail();
        String sn = ((TextView) detail.findViewById(R.id.tv_order_sn)).getText().toString();
        action(detail.getWindow().getDecorView(), "查看发票");
        ActivityPdfViewer viewer = open(nextStarted());
        // The viewer is given a URL that ends in a file named after the order number.
        assertTrue(viewer.getIntent().getStringExtra("pdfUrl").endsWith("/files/invoice-" + sn + ".pdf"));
        File pdf = new File(viewer.getCacheDir(), "invoice-" + sn + ".pdf");
        // The progress bar leaving the visible state is taken as the end of the download.
        await(() -> viewer.findViewById(R.id.pb_load).getVisibility() != android.view.View.VISIBLE);
        // ISO-8859-1 maps each byte to one char, so the binary file reads without decoding errors.
        // The PDF header and the order number can then be searched as text.
        String body = FileUtils.readFileToString(pdf, StandardCharsets.ISO_8859_1);
        assertTrue(body.startsWith("%PDF") && body.contains(sn));
    }
}
