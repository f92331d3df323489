// Stand-in for Fresco 1.13's RoundingParams: the real Fresco needs its native image pipeline
// (.so loaded by SoLoader), which cannot load under Robolectric on a JVM.
package com.facebook.drawee.generic;

public class RoundingParams {
    float borderWidth;
    int borderColor;

    public RoundingParams setBorderWidth(float width) {
        borderWidth = width;
        return this;
    }

    public RoundingParams setBorderColor(int color) {
        borderColor = color;
        return this;
    }
}
