/*
 * Reads up to four drawables and one size from the Bottom_Bar_RadioButton styled attributes and
 * shows them as compound drawables scaled to one common square. The constructor collects the
 * attributes, then passes them to the overridden setter, which sizes each non-null drawable to
 * mDrawableSize before attaching it.
 */
package com.weltevo.wyzj.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.RadioButton;

import com.weltevo.wyzj.R;

public class BottomBarRadioButton extends RadioButton {
    /**
     * Side length in pixels of each compound drawable; it stays 0 unless the size attribute is
     * set, and the drawables then get empty bounds.
     */
    private int mDrawableSize;

    public BottomBarRadioButton(Context context) {
        this(context, null);
    }

    public BottomBarRadioButton(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BottomBarRadioButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.Bottom_Bar_RadioButton);
        int cout = ta.getIndexCount();
        Drawable dleft = null;
        Drawable dright = null;
        Drawable dtop = null;
        Drawable dbottom = null;
        for (int i = 0; i < cout; i++) {
            int attr = ta.getIndex(i);
            // Cases follow the styleable index: 0 right, 1 left, 2 bottom, 3 size, 4 top;
            // drawables missing from the XML stay null.
            switch (attr) {
                case 0:
                    dright = ta.getDrawable(attr);
                    break;
                case 1:
                    dleft = ta.getDrawable(attr);
                    break;
                case 2:
                    dbottom = ta.getDrawable(attr);
                    break;
                case 3:
                    // Stored before the setter call below, which reads it when sizing the
                    // drawables.
                    mDrawableSize = ta.getDimensionPixelSize(3, 50);
                    break;
                case 4:
                    dtop = ta.getDrawable(attr);
                    break;
                default:
                    break;
            }
        }
        ta.recycle();
        setCompoundDrawablesWithIntrinsicBounds(dleft, dtop, dright, dbottom);
    }

    @Override
    public final void setCompoundDrawablesWithIntrinsicBounds(Drawable left, Drawable top, Drawable right, Drawable bottom) {
        if (left != null) {
            left.setBounds(0, 0, mDrawableSize, mDrawableSize);
        }
        if (right != null) {
            right.setBounds(0, 0, mDrawableSize, mDrawableSize);
        }
        if (top != null) {
            top.setBounds(0, 0, mDrawableSize, mDrawableSize);
        }
        if (bottom != null) {
            bottom.setBounds(0, 0, mDrawableSize, mDrawableSize);
        }
        setCompoundDrawables(left, top, right, bottom);
    }

}
