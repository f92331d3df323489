/*
 * Shows promotion goods of several kinds in one list, choosing a row layout by each
 * SaveGoodsBean's item type. Every type gets the same name, prices and image, and each type then
 * adds its own fields. Two of the types run a live countdown to the item's end date. Those
 * CountDownTimers are kept in a SparseArray keyed by the countdown view, so a rebound row cancels
 * its old timer, and cancelAllTimers can stop all of them together.
 */
package com.weltevo.wyzj.adapter;

import android.graphics.Paint;
import android.os.CountDownTimer;
import android.util.SparseArray;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.weltevo.wyzj.R;
import com.weltevo.wyzj.application.MyApplication;
import com.weltevo.wyzj.entity.SaveGoodsBean;
import com.weltevo.wyzj.util.FrescoUtils;
import com.weltevo.wyzj.util.PriceUtils;
import com.weltevo.wyzj.util.TimeHelper;

import java.util.List;

import me.nereo.multi_image_selector.util.NullUtil;
import me.nereo.multi_image_selector.util.ToolUtil;

public class AdapterSaveGoodsList extends BaseMultiItemQuickAdapter<SaveGoodsBean, BaseViewHolder> {
    /**
     * Timers keyed by the hashCode of the TextView they update. A key is replaced when the same
     * view gets a new timer.
     */
    private SparseArray<CountDownTimer> countDownCounters;

    public AdapterSaveGoodsList(List<SaveGoodsBean> data) {
        super(data);
        countDownCounters = new SparseArray<>();
        // Item-type codes map to layouts: 88 special price, 77 presale layout, 66 one-yuan buy, 0
        // group buy, 99 package. convert sets the shared name, price, original price and image
        // views for every type, so each layout must contain those ids.
        addItemType(88, R.layout.item_sale_goods);
        addItemType(77, R.layout.item_presale_goods);
        addItemType(66, R.layout.item_onebuy_goods);
        addItemType(0, R.layout.item_flash_group_goods);
        addItemType(99, R.layout.item_package_goods);
    }

    @Override
    protected void convert(BaseViewHolder holder, SaveGoodsBean saveGoodsBean) {
        SimpleDraweeView iv_goods_img = holder.getView(R.id.iv_goods_img);
        TextView tv_goods_name = holder.getView(R.id.tv_goods_name);
        TextView tv_goods_price = holder.getView(R.id.tv_goods_price);
        TextView tv_goods_origin_price = holder.getView(R.id.tv_goods_origin_price);
        TextView tv_left_num = holder.getView(R.id.tv_left_num);//库存
        ImageView iv_selled_out = holder.getView(R.id.iv_selled_out);//已售罄图标
        TextView tv_go_buy = holder.getView(R.id.tv_go_buy);
        if (holder.getItemViewType() == 88) {//特价
            TextView tv_goods_pd = holder.getView(R.id.tv_goods_pd);
            TextView tv_goods_spec = holder.getView(R.id.tv_goods_spec);
            TextView tv_goods_factory = holder.getView(R.id.tv_goods_factory);

            String validDateFromat = saveGoodsBean.getValidDateFromat();//最优效期
            tv_goods_pd.setText("效期优于：" + (NullUtil.isStringEmpty(validDateFromat) ? "暂无" : validDateFromat));
            tv_goods_spec.setText("规格：" + saveGoodsBean.getSpecification());
            tv_goods_factory.setText("厂家：" + saveGoodsBean.getManufacturerName());
        } else if (holder.getItemViewType() == 77) {
            TextView tv_limit_count = holder.getView(R.id.tv_limit_count);
            TextView tv_left_time = holder.getView(R.id.tv_left_time);
            ProgressBar pb_selled_progress = holder.getView(R.id.pb_selled_progress);
            TextView tv_selled_percent = holder.getView(R.id.tv_selled_percent);
            tv_limit_count.setText("每人限购" + saveGoodsBean.getCountRestrict() + "次");
            // The percentage string is parsed and truncated, so "66.7" shows 已售66% and sets the
            // progress bar to 66.
            tv_selled_percent.setText("已售" + (int) ToolUtil.stringParseDouble(saveGoodsBean.getPercentage()) + "%");
            pb_selled_progress.setProgress((int) ToolUtil.stringParseDouble(saveGoodsBean.getPercentage()));
            // Cancelling the timer stored for this view stops the previous item's countdown from
            // still writing into a row that is now showing a different item.
            CountDownTimer timer = countDownCounters.get(tv_left_time.hashCode());
            if (timer != null) timer.cancel();
            try {
                // If the end date cannot be parsed, the exception is only printed, no new timer
                // starts, and the view keeps its earlier text.
                long leftTime = TimeHelper.getTimeStamp(saveGoodsBean.getEndDate()) - System.currentTimeMillis();
                showCountDownTimer(leftTime, tv_left_time);
            } catch (Exception e) {
                e.printStackTrace();
            }


        } else if (holder.getItemViewType() == 66) {//一元购
            TextView tv_left_time = holder.getView(R.id.tv_left_time);
            CountDownTimer timer = countDownCounters.get(tv_left_time.hashCode());
            if (timer != null) timer.cancel();
            try {
                long leftTime = TimeHelper.getTimeStamp(saveGoodsBean.getEndDate()) - System.currentTimeMillis();
                showCountDownTimer(leftTime, tv_left_time);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (holder.getItemViewType() == 0) {//拼团
            ((TextView) holder.getView(R.id.tv_group_solution)).setText(saveGoodsBean.getMinOrderNum() + saveGoodsBean.getUnit() + "起拼/" + saveGoodsBean.getPurchaseNum() + saveGoodsBean.getUnit() + "已付款");
        } else if (holder.getItemViewType() == 99) {//套餐
            ((TextView) holder.getView(R.id.tv_limit_count)).setText("每人限购" + saveGoodsBean.getCountRestrict() + "次");
        }

        tv_goods_name.setText(saveGoodsBean.getName());
        tv_goods_price.setText(PriceUtils.parsePriceSign(saveGoodsBean.getPrice()));
        // OR-ing the flag adds strike-through and keeps the other paint flags, and rebinding the
        // row does not change the result.
        tv_goods_origin_price.setPaintFlags(tv_goods_origin_price.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        tv_goods_origin_price.setText(PriceUtils.parsePriceSign(saveGoodsBean.getOriginalPrice()));
        //商品图片
        FrescoUtils.getInstance().setImageUri(iv_goods_img, saveGoodsBean.getImages() + MyApplication.getInstance().getPicQuality(), R.drawable.default_image);
    }

    /**
     * 显示倒计时
     */
    private void showCountDownTimer(long lastTime, TextView textView) {
        // A positive remaining time gets a new timer ticking every second. Zero or negative time
        // shows 活动已结束 at once and starts nothing.
        if (lastTime > 0) {
            CountDownTimer countDownTimer = new CountDownTimer(lastTime, 1000L) {

                @Override
                public void onTick(long millisUntilFinished) {

                    // For 90,061,000 ms left, the part under a day is 3,661,000 ms and lDay is 1.
                    // The text then shows 1天 followed by the three fields formatted from the
                    // remainder.
                    long no_fraction = millisUntilFinished % 86400000L;//不满一天的毫秒数
                    long lDay = millisUntilFinished / 1000 / 86400;//满了一天的天数

                    String[] times = TimeHelper.formatSecKillTime(no_fraction);
                    if (lDay > 0)
                        textView.setText("还剩：" + lDay + "天 " + times[0] + "：" + times[1] + "：" + times[2]);
                    else
                        textView.setText("还剩：" + times[0] + "：" + times[1] + "：" + times[2]);
                }

                @Override
                public void onFinish() {
                    // Shown when the timer runs out, the same text used when no time was left at
                    // bind.
                    textView.setText("活动已结束");
                }
            };
            // Started and stored under this view's key, replacing any earlier entry.
            countDownTimer.start();
            countDownCounters.put(textView.hashCode(), countDownTimer);
        } else
            textView.setText("活动已结束");
    }

    /**
     * 取消所有计时
     */
    public void cancelAllTimers() {
        // Cancels each stored timer but leaves the entries in the array. Later binds simply
        // overwrite those keys.
        if (countDownCounters == null) return;
        for (int i = 0, length = countDownCounters.size(); i < length; i++) {
            CountDownTimer cdt = countDownCounters.get(countDownCounters.keyAt(i));
            if (cdt != null) cdt.cancel();
        }

    }
}
