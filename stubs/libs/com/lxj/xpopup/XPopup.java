// Stand-in for XPopup early 1.x (com.lxj.xpopup; not on the registries here): the fluent entry
// point XPopup.get(activity).asCustom(popup).atView(anchor).show().
package com.lxj.xpopup;

import android.app.Activity;
import android.view.View;

import com.lxj.xpopup.core.BasePopupView;

public class XPopup {
    private BasePopupView popup;
    private View anchor;

    private XPopup() {
    }

    public static XPopup get(Activity activity) {
        return new XPopup();
    }

    public XPopup asCustom(BasePopupView popup) {
        this.popup = popup;
        return this;
    }

    public XPopup atView(View anchor) {
        this.anchor = anchor;
        return this;
    }

    public void show() {
        if (popup != null) popup.show(anchor);
    }
}
