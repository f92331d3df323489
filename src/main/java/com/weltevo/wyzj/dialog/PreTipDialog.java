/*
 * Shows the pre-sale introduction and emphasises the quoted "agree" word in its agreement text by
 * making it bold and black. Both the close icon and the OK button only dismiss the dialog.
 */
package com.weltevo.wyzj.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.weltevo.wyzj.R;

public class PreTipDialog extends Dialog {

    public PreTipDialog(Context context) {
        super(context, R.style.my_dialog);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_pre_sale_intro);
        ImageView iv_close = findViewById(R.id.iv_close);
        TextView tv_agere = findViewById(R.id.tv_agere);
        TextView tv_ok = findViewById(R.id.tv_ok);
        // The span covers 4 characters, the two-character word and both quote marks; the layout
        // text must contain this quoted word, because indexOf returns -1 otherwise and a negative
        // span start is rejected.
        int index = tv_agere.getText().toString().indexOf("“同意”");
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(tv_agere.getText().toString());
        StyleSpan styleSpan = new StyleSpan(Typeface.BOLD);
        spannableStringBuilder.setSpan(styleSpan, index, index + 4, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        spannableStringBuilder.setSpan(new ForegroundColorSpan(Color.parseColor("#000000")),index, index + 4, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tv_agere.setText(spannableStringBuilder);
        iv_close.setOnClickListener((View v) -> {
            dismiss();
        });
        tv_ok.setOnClickListener((View v) -> {
            dismiss();
        });
    }
}
