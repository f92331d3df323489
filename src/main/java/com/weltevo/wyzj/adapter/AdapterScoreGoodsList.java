/*
 * Renders points-shop goods in a grid through BaseMyQuickAdapter, with an empty-state image and
 * 暂无数据. Each cell shows image, name, stock, amount exchanged, minimum exchange quantity, the cost,
 * and a shortfall label.
 */
package com.weltevo.wyzj.adapter;

import android.app.Activity;
import android.text.Html;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.weltevo.wyzj.R;
import com.weltevo.wyzj.entity.ScoreGoods;
import com.weltevo.wyzj.util.BaseMyQuickAdapter;
import com.weltevo.wyzj.util.FrescoUtils;

import java.util.List;

public class AdapterScoreGoodsList extends BaseMyQuickAdapter<ScoreGoods, BaseViewHolder> {

    public AdapterScoreGoodsList(Activity activity, List<ScoreGoods> data) {
        super(activity, R.layout.grid_item_score_goods, data, R.drawable.img_coming_soon, "暂无数据");
    }

    @Override
    protected void convert(BaseViewHolder holder, ScoreGoods scoreGoods) {
        SimpleDraweeView iv_goods_img = holder.getView(R.id.iv_goods_img);//图片
        TextView tv_goods_name = holder.getView(R.id.tv_goods_name);//商品名称
        TextView tv_goods_storage = holder.getView(R.id.tv_goods_storage);//库存
        TextView tv_yidui_num = holder.getView(R.id.tv_yidui_num);//已兑换
        TextView tv_need_score = holder.getView(R.id.tv_need_score);//所需积分
        TextView tv_min_num = holder.getView(R.id.tv_min_num);//最少兑换
        TextView tv_buzu = holder.getView(R.id.tv_buzu);//不足字样

        // Pay type 1 formats text_need_score with points only, and type 2 formats
        // text_need_score_and_money with points and money. Both are rendered as HTML. Other pay
        // types leave the cost text unchanged.
        if (scoreGoods.getPayType() == 1)
            tv_need_score.setText(Html.fromHtml(mContext.getResources().getString(R.string.text_need_score, scoreGoods.getPoints())));
        else if (scoreGoods.getPayType() == 2)
            tv_need_score.setText(Html.fromHtml(mContext.getResources().getString(R.string.text_need_score_and_money, scoreGoods.getPoints(), scoreGoods.getMoney())));

        // The shortfall label is shown only when isEnoughPoints is 0. Any non-zero value hides it.
        tv_buzu.setVisibility(scoreGoods.getIsEnoughPoints() != 0 ? View.GONE : View.VISIBLE);

        tv_goods_name.setText(scoreGoods.getName());
        tv_goods_storage.setText("库存" + scoreGoods.getStock());
        tv_yidui_num.setText("已兑" + scoreGoods.getSale());
        tv_min_num.setText(scoreGoods.getMinimumOrderQuantity() + "个起兑");
        FrescoUtils.getInstance().setImageUri(iv_goods_img, scoreGoods.getPic(), R.drawable.default_image);
    }
}
