/*
 * Binds the home page's flash-sale or group-buy goods rows and runs a countdown for each row.
 * convert sets the image, the name and a price labelled by the adapter's type. It then reads the
 * current time from a web server's Date header on a background thread and, back on the UI thread,
 * counts down to the end if the start has passed, or to the start otherwise. Timers are stored by
 * the hash of their TextView, so a reused row cancels its old timer before a new one is started,
 * and cancelAllTimers stops every stored timer.
 */
package com.weltevo.wyzj.adapter;

import android.app.Activity;
import android.os.CountDownTimer;
import android.util.SparseArray;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.weltevo.wyzj.R;
import com.weltevo.wyzj.application.MyApplication;
import com.weltevo.wyzj.entity.AreaBean;
import com.weltevo.wyzj.entity.GoodsBean;
import com.weltevo.wyzj.util.BaseMyQuickAdapter;
import com.weltevo.wyzj.util.FrescoUtils;
import com.weltevo.wyzj.util.JsonUtil;
import com.weltevo.wyzj.util.PriceUtils;
import com.weltevo.wyzj.util.TimeHelper;

import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.util.List;

import me.nereo.multi_image_selector.util.NullUtil;

/**
 * 首页 拼团/秒杀 模块
 */

public class AdapterHomeFlashSale extends BaseMyQuickAdapter<GoodsBean, BaseViewHolder> {

    /**
     * A value of 1 labels prices as flash-sale; any other value labels them as group-buy, which
     * may read tiered prices.
     */
    private int type;//1 秒杀  other拼团
    //存放所有的countDownCounter，使用SparseArray保存映射关系
    private SparseArray<CountDownTimer> countDownCounters;

    public AdapterHomeFlashSale(Activity context, List<GoodsBean> data, int type) {
        super(context, R.layout.item_home_ms_group, data, false);
        this.type = type;
        countDownCounters = new SparseArray<>();
    }

    @Override
    protected void convert(BaseViewHolder helper, GoodsBean item) {
        SimpleDraweeView goodsImg = helper.getView(R.id.iv_goods_img);
        TextView goodsNameTV = helper.getView(R.id.tv_goods_name);
        TextView tv_left_time = helper.getView(R.id.tv_left_time);
        TextView priceTv = helper.getView(R.id.tv_price);

        FrescoUtils.getInstance().setImageUri(goodsImg,
                item.getPic() + MyApplication.getInstance().getPicQuality(), R.drawable.round4dp_white);
        goodsNameTV.setText(item.getName());
        if (type == 1) {//秒杀
            priceTv.setText("秒杀价" + PriceUtils.parsePriceSign(item.getPrice()));
        } else if (item.getNumPrice() != null) {
            List<AreaBean> priceAreaInfo = JsonUtil.GsonToList(item.getNumPrice(), AreaBean.class);
            priceTv.setText("拼团价" + (priceAreaInfo.isEmpty() ? PriceUtils.parsePriceSign(item.getPrice()) : priceAreaInfo.get(priceAreaInfo.size() - 1).getPrice()));
        } else {
            priceTv.setText("拼团价" + PriceUtils.parsePriceSign(item.getPrice()));
        }
        // Cancels the timer this view got on an earlier bind before a new one is scheduled.
        int hlspID = tv_left_time.hashCode();
        CountDownTimer counter = countDownCounters.get(hlspID);
        if (counter != null) counter.cancel();
        //开启线程，获取网站时间
        new Thread() {
            public void run() {
                super.run();
                try {//取网站时间
                    URL url = new URL("https://www.baidu.com");
                    URLConnection uc = url.openConnection();
                    uc.connect();
                    long ld = uc.getDate();
                    if (uc instanceof HttpURLConnection) {
                        ((HttpURLConnection) uc).disconnect();
                    }
                    activity.runOnUiThread(() -> {
                        // With no begin date, no countdown starts and the text is left as it was.
                        // A start at or before the server time counts down to the end; a later
                        // start counts down to the start.
                        if (!NullUtil.isStringEmpty(item.getBeginDate())) {
                            if (TimeHelper.getTimeStamp(item.getBeginDate()) <= ld) {//已经开始
                                showCountDownTimer(tv_left_time, TimeHelper.getTimeStamp(item.getEndDate()) - ld, true);
                            } else {
                                showCountDownTimer(tv_left_time, TimeHelper.getTimeStamp(item.getBeginDate()) - ld, false);
                            }
                        }
                    });
                } catch (Exception ex) {
                    ex.printStackTrace();
                    activity.runOnUiThread(() -> tv_left_time.setText(""));
                }
            }
        }.start();
    }

    //显示倒计时
    //将活动是否开始作为一个参数传入，根据此参数判断当前是否已经开始
    private void showCountDownTimer(TextView tv_left_time, long time, boolean hasBegin) {
        // A non-positive time can only come from the already-begun path, because a start countdown
        // is used only when the start is after the server time. That case shows as ended at once.
        if (time > 0) {
            // Ticks once a second over the whole remaining time.
            CountDownTimer counter = new CountDownTimer(time, 1000) {

                public void onTick(long millisUntilFinished) {
                    // Splits the remainder into whole days and the part of a day left over, which
                    // formatSecKillTime turns into three fields joined by colons. For 90,061,000
                    // ms, day is 1 and millis is 3,661,000, so a begun activity's text starts with
                    // 距结束:1天.
                    long millis = millisUntilFinished % (24 * 60 * 60 * 1000);
                    long day = millisUntilFinished / 1000 / (24 * 60 * 60);
                    StringBuilder sbInfo = new StringBuilder();
                    /** 如果hasBegin为true，说明活动已经开始了，计算距离结束时间还剩时间 */
                    sbInfo.append(hasBegin ? "距结束:" : "距开始:");
                    if (day > 0) {
                        sbInfo.append(day + "天");
                    }
                    String[] remain = TimeHelper.formatSecKillTime(millis);
                    tv_left_time.setText(sbInfo + remain[0] + ":" + remain[1] + ":" + remain[2]);
                }

                // Only the text changes on finish; a finished start countdown does not start the
                // end countdown until the row is bound again.
                public void onFinish() {
                    if (hasBegin)
                        tv_left_time.setText("活动已结束");
                    else
                        tv_left_time.setText("活动已开始");
                }
            };
            // Stored under the view's hash so that the next bind of this view, and
            // cancelAllTimers, can find it.
            countDownCounters.put(tv_left_time.hashCode(), counter);
            counter.start();
        } else {
            tv_left_time.setText("活动已结束");
        }
    }

    /**
     * Cancels each stored timer but leaves it in the map, so a later bind of the same view cancels
     * it again without effect.
     */
    public void cancelAllTimers() {
        if (countDownCounters == null) {
            return;
        }
        int length = countDownCounters.size();
        for (int i = 0; i < length; i++) {
            CountDownTimer cdt = countDownCounters.get(countDownCounters.keyAt(i));
            if (cdt != null) {
                cdt.cancel();
            }
        }
    }
}
