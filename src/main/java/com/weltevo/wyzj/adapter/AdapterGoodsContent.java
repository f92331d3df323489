/*
 * Binds name/value pairs into list rows. A copy button is shown only when the entry's flag is
 * true. Tapping the button puts the value on the system clipboard as plain text and shows a "复制成功"
 * toast.
 */
package com.weltevo.wyzj.adapter;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.weltevo.wyzj.R;
import com.weltevo.wyzj.entity.Content;
import com.weltevo.wyzj.util.ToastUtil;

import java.util.List;

public class AdapterGoodsContent extends CShawnAdapter<Content> {
    /**
     * The constructor context is kept so the click listener can look up the clipboard service.
     */
    private Context context;

    public AdapterGoodsContent(Context context, List<Content> mDatas) {
        super(context, mDatas);
        this.context = context;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.listitem_goods_content;
    }

    @Override
    protected void initView(CShawnViewHolder viewHolder, int position, final Content bean) {
        TextView tvName = viewHolder.getView(R.id.tv_name);
        TextView tvValue = viewHolder.getView(R.id.tv_value);
        TextView tvCopy = viewHolder.getView(R.id.tv_copy);

        tvName.setText(bean.getName());
        tvValue.setText(bean.getValue());

        /**
         * flag为true时显示复制按钮，否则隐藏
         */
        if (bean.isFlag() == true){
            tvCopy.setVisibility(View.VISIBLE);
        }else {
            tvCopy.setVisibility(View.GONE);
        }

        /**
         * 复制内容到剪切板
         */
        tvCopy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The value is copied as plain text with the label "text". The "复制成功" toast is
                // shown after setPrimaryClip, whatever the hasPrimaryClip() check returns.
                ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
                ClipData clipData = ClipData.newPlainText("text", bean.getValue());
                clipboard.setPrimaryClip(clipData);
                if (clipboard.hasPrimaryClip()) {
                    CharSequence addedText = clipboard.getPrimaryClip().getItemAt(0).getText();
                }
                ToastUtil.showShort("复制成功");
            }
        });
    }
}
