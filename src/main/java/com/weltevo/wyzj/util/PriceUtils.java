/*
 * Turns price strings into display text and restricts an EditText to price input. parsePrice turns
 * the exact strings "-1" and "-1.00" into "0" and sends everything else to parsePrice1.
 * parsePrice1 replaces empty or "*"-masked prices with "会员可见" and formats numbers to two decimals.
 * The RMB, sign and plain wrappers build on parsePrice. setPricePoint adds a length filter and a
 * TextWatcher that rewrites the text as it is typed.
 */
package com.weltevo.wyzj.util;

import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.widget.EditText;

import java.text.DecimalFormat;

import me.nereo.multi_image_selector.util.NullUtil;

public class PriceUtils {
    public static String parsePrice(String price) {
        // Only these two spellings map to "0"; "-1.0" goes on to parsePrice1 and comes out as
        // "-1.00".
        if("-1".equals(price)){
            return "0";
        }else if("-1.00".equals(price)){
            return "0";
        }else {
            return parsePrice1(price);
        }

    }

    /**
     * Other non-numeric text such as "abc" makes Double.parseDouble throw NumberFormatException.
     * Numbers are padded to two decimals: "12.5" gives "12.50" and "3" gives "3.00".
     */
    public static String parsePrice1(String price) {
        if (NullUtil.isStringEmpty(price)) {
            return "会员可见";
        }
        if (price.contains("*")) {
            return "会员可见";
        }
        Double p = Double.parseDouble(price);
        DecimalFormat df = new DecimalFormat("0.00");//格式化小数
        String num = df.format(p);
        return num;
    }

    public static String parsePriceRMB(String price) {
        return "¥" + parsePrice(price) + "元";
    }
    /**
     * Checks the member-only cases before adding "¥", so "会员可见" appears without the sign; "8"
     * gives "¥8.00" and "-1" gives "¥0".
     */
    public static String parsePriceSign(String price){
        if (NullUtil.isStringEmpty(price)) {
            return "会员可见";
        }
        if (price.contains("*")) {
            return "会员可见";
        }
        return "¥" + parsePrice(price);
    }
    public static String parseByPrice(String price){
        if (NullUtil.isStringEmpty(price)) {
            return "会员可见";
        }
        if (price.contains("*")) {
            return "会员可见";
        }
        return parsePrice(price);
    }
    public static void setPricePoint(final EditText editText) {
        // setFilters replaces any filters already on the view and caps input at 10 characters.
        editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(10)});
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start,int after, int count) {
                if (charSequence.toString().contains(".")) {
                    // Cuts digits beyond two after the point. For "3.456" the length is 5 and the
                    // point is at 1, so 5-1-1=3 > 2 and the text becomes subSequence(0, 4) =
                    // "3.45", with the cursor at the end. setText re-enters this watcher with the
                    // shorter text, which then passes unchanged.
                    if (charSequence.length() - 1 - charSequence.toString().indexOf(".") > 2) {
                        charSequence = charSequence.toString().subSequence(0,
                                charSequence.toString().indexOf(".") + 3);
                        editText.setText(charSequence);
                        editText.setSelection(charSequence.length());
                    }
                }
                // A lone "." becomes "0.", and the cursor is placed after the point at index 2.
                if (charSequence.toString().trim().equals(".")) {
                    charSequence = "0" + charSequence;
                    editText.setText(charSequence);
                    editText.setSelection(2);
                }

                // A leading zero may be followed only by a point: "05" is cut back to "0" with the
                // cursor at 1, while "0.5" is kept.
                if (charSequence.toString().startsWith("0")
                        && charSequence.toString().trim().length() > 1) {
                    if (!charSequence.toString().substring(1, 2).equals(".")) {
                        editText.setText(charSequence.subSequence(0, 1));
                        editText.setSelection(1);
                        return;
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });

    }
}
