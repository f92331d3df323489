// Stand-in for the luozm slider captcha view (not on the registries here). Built in code: a strip
// with a gap at a random place and a slider; releasing the slider on the gap passes, elsewhere
// counts a failure; the listener's answers are shown under the strip.
package com.luozm.captcha;

import android.content.Context;
import android.graphics.Color;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import java.util.Random;

/**
 * A drag is timed from touch-down to release. On release, check compares the 0–100 progress with
 * gapAt (30–90) and passes within 3, so a gap at 55 accepts 52 to 58. The third miss disables the
 * slider until reset. Without a listener, releases do nothing.
 */
public class Captcha extends LinearLayout {
    private static final int MAX_FAILED = 3, TOLERANCE = 3;
    private final Random random = new Random();
    private final FrameLayout strip;
    private final View gap;
    private final SeekBar slider;
    private final TextView message;
    private CaptchaListener listener;
    private int gapAt, failCount;
    private long startTime;

    public interface CaptchaListener {
        String onAccess(long time);

        String onFailed(int failCount);

        String onMaxFailed();
    }

    public Captcha(Context context) {
        this(context, null);
    }

    public Captcha(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        int h = (int) (48 * context.getResources().getDisplayMetrics().density);
        strip = new FrameLayout(context);
        strip.setBackgroundColor(Color.LTGRAY);
        gap = new View(context);
        gap.setBackgroundColor(Color.DKGRAY);
        strip.addView(gap, new FrameLayout.LayoutParams(h / 2, h));
        addView(strip, new LayoutParams(LayoutParams.MATCH_PARENT, h));
        slider = new SeekBar(context);
        slider.setMax(100);
        addView(slider, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        message = new TextView(context);
        addView(message);
        slider.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                startTime = SystemClock.elapsedRealtime();
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                check(seekBar.getProgress());
            }
        });
        reset(true);
    }

    public void setCaptchaListener(CaptchaListener listener) {
        this.listener = listener;
    }

    /** A new gap and the slider back at the start; failures are forgotten when clearFailed. */
    public void reset(boolean clearFailed) {
        if (clearFailed) failCount = 0;
        gapAt = 30 + random.nextInt(61);
        slider.setProgress(0);
        slider.setEnabled(true);
        strip.post(() -> gap.setTranslationX((strip.getWidth() - gap.getWidth()) * gapAt / 100f));
    }

    private void check(int progress) {
        if (listener == null) return;
        if (Math.abs(progress - gapAt) <= TOLERANCE) {
            slider.setEnabled(false);
            message.setText(listener.onAccess(SystemClock.elapsedRealtime() - startTime));
        } else if (++failCount >= MAX_FAILED) {
            slider.setEnabled(false);
            message.setText(listener.onMaxFailed());
        } else {
            message.setText(listener.onFailed(failCount));
        }
    }
}
