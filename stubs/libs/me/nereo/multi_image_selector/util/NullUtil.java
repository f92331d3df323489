// Stand-in for the image-selector fork's NullUtil (the maker's helper; the fork is not published).
package me.nereo.multi_image_selector.util;

import android.widget.TextView;

import java.util.List;

public class NullUtil {
    public static boolean isStringEmpty(String s) {
        return s == null || s.trim().isEmpty();
    }

    public static boolean isListEmpty(List<?> list) {
        return list == null || list.isEmpty();
    }

    public static boolean isTextEmpty(TextView tv) {
        return tv == null || isStringEmpty(tv.getText().toString());
    }
}
