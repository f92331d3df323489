/*
 * Builds and immediately shows a full-window dialog that lists selectable entries, closing it with
 * a zoom-out animation when the list or its backdrop is touched. The outer Dialog subclass only
 * supplies constructors. The nested Builder does the work. The caller sets an item listener, then
 * calls create, which inflates the layout, wires touches, fills the list and shows the dialog. The
 * Builder's show and dismiss methods act on the dialog held from the last create call.
 */
package com.weltevo.wyzj.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.FrameLayout;
import android.widget.ListView;

import com.weltevo.wyzj.R;
import com.weltevo.wyzj.adapter.AdapterSelectData;
import com.weltevo.wyzj.entity.FdSelect;

import java.util.List;

import me.nereo.multi_image_selector.util.ToolUtil;

public class PopupWindowDataDialog extends Dialog {
    public PopupWindowDataDialog(Context context) {
        super(context);
    }

    public PopupWindowDataDialog(Context context, int theme) {
        super(context, theme);
    }


    public static class Builder {
        /**
         * Set by create; show and both dismiss methods use it, so they must not run before create.
         */
        private PopUpWindowAlertDialog dialog;
        private Context context;
        private OnItemClickListener itemClickListener;

        public Builder(Context context) {
            this.context = context;
        }

        public void setOnItemClickListener(OnItemClickListener itemClickListener) {
            this.itemClickListener = itemClickListener;
        }

        /**
         * Returns the dialog already shown. If any exception is thrown while building it, the
         * exception is only printed, and whatever the field holds at that point is returned.
         */
        public PopUpWindowAlertDialog create(List<FdSelect> fdSelectList) {
            try {
                LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                dialog = new PopUpWindowAlertDialog(context, R.style.my_dialog);
                View layout = inflater.inflate(R.layout.popup_list_dialog, null);
                dialog.addContentView(layout, new ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                dialog.setCanceledOnTouchOutside(true);

                FrameLayout ll_popup = (FrameLayout) layout
                        .findViewById(R.id.ll_popup);
                // Any touch on the backdrop container closes the dialog and plays the zoom-out
                // animation on it. Returning false leaves the event unconsumed for the view's
                // normal handling.
                ll_popup.setOnTouchListener(new View.OnTouchListener() {

                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        dismiss(v);
                        return false;
                    }
                });

                ListView mListView = (ListView) layout
                        .findViewById(R.id.listView);
                mListView.setOnItemClickListener(new OnItemClickListener() {

                    @Override
                    public void onItemClick(AdapterView<?> parent, View view,
                                            int position, long id) {
                        dismiss(view);
                        // The dialog is closed before the caller's listener runs, so the listener
                        // sees it already dismissed. itemClickListener must have been set before
                        // an item is clicked.
                        itemClickListener.onItemClick(parent, view, position, id);
                    }
                });

                mListView.setAdapter(new AdapterSelectData(context, fdSelectList));
                dialog.setContentView(layout);
                this.show();
            } catch (Exception e) {
                e.printStackTrace();
            }

            return dialog;

        }

        /**
         * Size is applied after show so the window exists; the dialog is stretched to the full
         * width and height reported by ToolUtil. A second call while it is showing does nothing.
         */
        public void show() {

            if (!dialog.isShowing()) {
                dialog.show();
                Window mWindow = dialog.getWindow();
                WindowManager.LayoutParams lp = mWindow.getAttributes();
                lp.width = ToolUtil.getWindowWidth(context);
                lp.height = ToolUtil.getWindowHeight(context);
                mWindow.setAttributes(lp);
            }
        }

        public void dismiss() {
            dialog.dismiss();
        }

        public void dismiss(View view) {
            dialog.dismiss();
            // The animation starts on the passed view after the dialog is dismissed. For the
            // backdrop this is the container, and for a list item it is the clicked row.
            view.startAnimation(AnimationUtils.loadAnimation(context, R.anim.umeng_xp_zoom_out));
        }
    }

}
