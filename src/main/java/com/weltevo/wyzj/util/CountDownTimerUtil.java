package com.weltevo.wyzj.util;

import android.content.res.ColorStateList;
import android.os.CountDownTimer;
import android.widget.TextView;

/**
 * Verification-code countdown on a "get code" view: while it runs the view is disabled and shows
 * the seconds left (in textColorRes, when given); at the end it is enabled again with "重新获取".
 */
public class CountDownTimerUtil extends CountDownTimer {
    private final TextView mView;
    private final int textColorRes;
    private final ColorStateList normalColors;

    public CountDownTimerUtil(TextView view, long millisInFuture, long countDownInterval) {
        this(view, millisInFuture, countDownInterval, 0);
    }

    public CountDownTimerUtil(TextView view, long millisInFuture, long countDownInterval, int textColorRes) {
        super(millisInFuture, countDownInterval);
        this.mView = view;
        this.textColorRes = textColorRes;
        this.normalColors = view.getTextColors();
    }

    @Override
    public void onTick(long millisUntilFinished) {
        mView.setEnabled(false);
        if (textColorRes != 0) {
            mView.setTextColor(mView.getResources().getColor(textColorRes));
        }
        mView.setText((millisUntilFinished + 999) / 1000 + "s后重新获取");
    }

    @Override
    public void onFinish() {
        mView.setEnabled(true);
        mView.setTextColor(normalColors);
        mView.setText("重新获取");
    }
}
