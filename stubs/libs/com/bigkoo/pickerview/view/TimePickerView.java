// Stand-in for Android-PickerView 4.x (com.bigkoo.pickerview; not on the registries here): a
// dialog, built in code, with a title bar and one NumberPicker per enabled field (year .. second),
// bounded by the range date; "submit" hands the picked date to the listener.
package com.bigkoo.pickerview.view;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.bigkoo.pickerview.builder.TimePickerBuilder;

import java.util.Calendar;

public class TimePickerView {
    private static final int[] FIELDS = {Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH, Calendar.HOUR_OF_DAY, Calendar.MINUTE, Calendar.SECOND};
    private final TimePickerBuilder options;
    private final Calendar current = Calendar.getInstance();
    private final Calendar start = Calendar.getInstance();
    private final Calendar end = Calendar.getInstance();
    private final NumberPicker[] pickers = new NumberPicker[6];
    private final LinearLayout container;
    private final Dialog dialog;

    public TimePickerView(TimePickerBuilder builder) {
        options = builder;
        Context context = builder.context;
        if (builder.startDate != null) start.setTimeInMillis(builder.startDate.getTimeInMillis());
        else start.set(1900, 0, 1, 0, 0, 0);
        if (builder.endDate != null) end.setTimeInMillis(builder.endDate.getTimeInMillis());
        else end.set(2100, 11, 31, 23, 59, 59);
        if (builder.date != null) current.setTimeInMillis(builder.date.getTimeInMillis());
        current.set(Calendar.MILLISECOND, 0);

        container = new LinearLayout(context);
        container.setOrientation(LinearLayout.VERTICAL);
        container.setBackgroundColor(0xFFFFFFFF);
        LinearLayout bar = new LinearLayout(context);
        bar.setGravity(Gravity.CENTER_VERTICAL);
        TextView cancel = text(context, builder.cancelText, builder.subCalSize, builder.cancelColor);
        TextView title = text(context, builder.titleText, builder.titleSize, builder.titleColor);
        title.setGravity(Gravity.CENTER);
        TextView submit = text(context, builder.submitText, builder.subCalSize, builder.submitColor);
        bar.addView(cancel);
        bar.addView(title, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        bar.addView(submit);
        container.addView(bar);
        LinearLayout wheels = new LinearLayout(context);
        wheels.setGravity(Gravity.CENTER);
        for (int i = 0; i < 6; i++) {
            if (builder.type == null || i >= builder.type.length || !builder.type[i]) continue;
            final String label = builder.labels[i] == null ? "" : builder.labels[i];
            final int field = i;
            NumberPicker picker = new NumberPicker(context);
            // In this stub every wheel value has its label appended, and the builder's centerLabel
            // and contentTextSize are never read, whereas Android-PickerView applies both to its
            // wheels.
            picker.setFormatter(v -> v + label);
            picker.setOnValueChangedListener((p, oldVal, newVal) -> {
                int day = current.get(Calendar.DAY_OF_MONTH);
                current.set(Calendar.DAY_OF_MONTH, 1);
                current.set(FIELDS[field], field == 1 ? newVal - 1 : newVal);
                if (field != 2) current.set(Calendar.DAY_OF_MONTH, Math.min(day, current.getActualMaximum(Calendar.DAY_OF_MONTH)));
                updateRanges();
            });
            pickers[i] = picker;
            wheels.addView(picker, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        }
        container.addView(wheels);
        updateRanges();

        FrameLayout root = new FrameLayout(context);
        root.addView(container, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(root);
        dialog.setCanceledOnTouchOutside(builder.outSideCancelable);
        cancel.setOnClickListener(v -> dialog.dismiss());
        submit.setOnClickListener(v -> {
            dialog.dismiss();
            if (options.listener != null) options.listener.onTimeSelect(current.getTime(), v);
        });
    }

    private static TextView text(Context context, String s, int size, int color) {
        TextView tv = new TextView(context);
        int pad = (int) (12 * context.getResources().getDisplayMetrics().density);
        tv.setPadding(pad, pad, pad, pad);
        tv.setText(s);
        tv.setTextSize(size);
        tv.setTextColor(color);
        return tv;
    }

    /** Keeps the current date inside the range and each wheel's bounds in line with the fields above it. */
    private void updateRanges() {
        if (current.before(start)) current.setTimeInMillis(start.getTimeInMillis());
        if (current.after(end)) current.setTimeInMillis(end.getTimeInMillis());
        boolean atStart = true, atEnd = true;
        for (int i = 0; i < 6; i++) {
            int offset = i == 1 ? 1 : 0;
            int min = atStart ? start.get(FIELDS[i]) : current.getActualMinimum(FIELDS[i]);
            int max = atEnd ? end.get(FIELDS[i]) : current.getActualMaximum(FIELDS[i]);
            int value = current.get(FIELDS[i]);
            if (pickers[i] != null) {
                pickers[i].setMinValue(0);
                pickers[i].setMaxValue(max + offset);
                pickers[i].setMinValue(min + offset);
                pickers[i].setValue(value + offset);
                pickers[i].setWrapSelectorWheel(options.cyclic);
            }
            atStart &= value == start.get(FIELDS[i]);
            atEnd &= value == end.get(FIELDS[i]);
        }
    }

    public Dialog getDialog() {
        return options.dialog ? dialog : null;
    }

    public ViewGroup getDialogContainerLayout() {
        return container;
    }

    /**
     * In this stub this always shows a Dialog, whereas Android-PickerView, when isDialog is false,
     * attaches the picker to the activity's decor view instead of using a dialog.
     */
    public void show() {
        dialog.show();
    }
}
