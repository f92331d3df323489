/*
 * Lays six bordered boxes in a row and puts a transparent numeric EditText over them to take the
 * typing. After every change, the text watcher redraws the boxes from the field's text and then
 * tells the listener. onPassWordInput gets every change, deletes included, and onNumCompleted gets
 * the text when it reaches six digits. getSecurityEdit gives callers the field itself for focus or
 * clearing.
 */
package com.weltevo.wyzj.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.weltevo.wyzj.interfaces.SecurityEditCompleListener;

/**
 * Six-box pay password input. A hidden digit field takes the typing; each box shows a dot per
 * digit. Every change goes to onPassWordInput, the sixth digit also to onNumCompleted.
 */
public class PasswordEditText extends FrameLayout {
    private static final int LENGTH = 6;
    private final EditText mEdit;
    private final LinearLayout mBoxes;
    private SecurityEditCompleListener mListener;

    public PasswordEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        mBoxes = new LinearLayout(context);
        // Borders are one dp wide, cut to whole pixels.
        float density = getResources().getDisplayMetrics().density;
        GradientDrawable frame = new GradientDrawable();
        frame.setColor(Color.WHITE);
        frame.setStroke((int) density, Color.parseColor("#CCCCCC"));
        mBoxes.setBackground(frame);
        for (int i = 0; i < LENGTH; i++) {
            TextView box = new TextView(context);
            box.setGravity(Gravity.CENTER);
            box.setTextSize(20);
            box.setTextColor(Color.BLACK);
            GradientDrawable border = new GradientDrawable();
            border.setStroke((int) density, Color.parseColor("#CCCCCC"));
            box.setBackground(border);
            mBoxes.addView(box, new LinearLayout.LayoutParams(0, (int) (48 * density), 1f));
        }
        addView(mBoxes, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        // Added after the boxes, the field lies on top in the FrameLayout and covers them, so taps
        // focus it.
        mEdit = new EditText(context);
        mEdit.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
        // The length filter stops typing at six, so the completion check below matches only on the
        // sixth digit.
        mEdit.setFilters(new InputFilter[]{new InputFilter.LengthFilter(LENGTH)});
        // Transparent text, no cursor and no background leave only the boxes visible.
        mEdit.setTextColor(Color.TRANSPARENT);
        mEdit.setCursorVisible(false);
        mEdit.setBackground(null);
        mEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                String text = s.toString();
                // "123" puts a dot in the first three boxes and clears the other three.
                for (int i = 0; i < LENGTH; i++) {
                    ((TextView) mBoxes.getChildAt(i)).setText(i < text.length() ? "●" : "");
                }
                // The boxes update even without a listener.
                if (mListener == null) return;
                mListener.onPassWordInput(text);
                if (text.length() == LENGTH) mListener.onNumCompleted(text);
            }
        });
        addView(mEdit, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public EditText getSecurityEdit() {
        return mEdit;
    }

    public void setSecurityEditCompleListener(SecurityEditCompleListener listener) {
        mListener = listener;
    }
}
