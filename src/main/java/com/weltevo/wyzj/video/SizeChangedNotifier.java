/*
 * Lets a view accept a listener that is told its new and previous width and height.
 */
package com.weltevo.wyzj.video;

import android.view.View;

public interface SizeChangedNotifier {

    void setOnSizeChangedListener(Listener listener);

    public interface Listener {
        public void onSizeChanged(View view, int width, int height, int oldWidth, int oldHeight);
    }
}
