// Stand-in for XPopup early 1.x (com.lxj.xpopup; not on the registries here): a popup that drops
// down under its anchor view.
package com.lxj.xpopup.impl;

import android.content.Context;

import com.lxj.xpopup.core.BasePopupView;

public abstract class PartShadowPopupView extends BasePopupView {
    public PartShadowPopupView(Context context) {
        super(context);
    }
}
