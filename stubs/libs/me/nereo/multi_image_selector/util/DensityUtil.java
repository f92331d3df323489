// Stand-in for the image-selector fork's DensityUtil (the maker's helper; the fork is not published).
package me.nereo.multi_image_selector.util;

import android.content.Context;

public class DensityUtil {
    public static int dip2px(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
