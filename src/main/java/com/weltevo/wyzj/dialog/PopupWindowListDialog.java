/*
 * Builds and immediately shows a full-window dialog listing plain strings, closing it with a
 * zoom-out animation when the list or its backdrop is touched. The outer Dialog subclass only
 * supplies constructors. The nested Builder holds the dialog, context and item listener. The
 * caller sets the listener, then calls create, which inflates the layout, wires touches, fills an
 * ArrayAdapter and shows the dialog. The Builder's show and dismiss methods act on the dialog from
 * the last create call.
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
import android.widget.ArrayAdapter;
import android.widget.FrameLayout;
import android.widget.ListView;

import com.weltevo.wyzj.R;

import java.util.List;

import me.nereo.multi_image_selector.util.ToolUtil;

public class PopupWindowListDialog extends Dialog {
    public PopupWindowListDialog(Context context) {
        super(context);
    }

    public PopupWindowListDialog(Context context, int theme) {
        super(context, theme);
    }

    public static class Builder {
        /**
         * Set by create; show and both dismiss methods use it, so they must follow create.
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
         * Returns the dialog already shown. On any exception the stack trace is printed, and the
         * field as it stands at that moment is returned.
         */
        public PopUpWindowAlertDialog create(List<String> objects) {
            try {
                LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                dialog = new PopUpWindowAlertDialog(context, R.style.my_dialog);
                View layout = inflater.inflate(R.layout.popup_list_dialog, null);
                dialog.addContentView(layout, new ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                dialog.setCanceledOnTouchOutside(true);

                FrameLayout ll_popup = (FrameLayout) layout
                        .findViewById(R.id.ll_popup);
                // A touch anywhere on the backdrop container closes the dialog and plays the
                // zoom-out animation. Returning false does not consume the event.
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
                        // The dialog is dismissed before the listener is told; itemClickListener
                        // must be set before any item can be clicked.
                        itemClickListener.onItemClick(parent, view, position, id);
                    }
                });

                // An ArrayAdapter given only a layout id expects that layout to be a TextView.
                // Each string is shown as its own row.
                mListView.setAdapter(new ArrayAdapter<>(context, R.layout.list_item_dialog_textview, objects));
                dialog.setContentView(layout);
                this.show();
            } catch (Exception e) {
                e.printStackTrace();
            }

            return dialog;

        }

        /**
         * Size is set after show so the dialog's window exists, stretching it to the full width
         * and height that ToolUtil reports. Calls while showing are ignored.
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
            // The animation runs on the touched backdrop or clicked row after the dialog has
            // already been dismissed.
            view.startAnimation(AnimationUtils.loadAnimation(context, R.anim.umeng_xp_zoom_out));
        }
    }

}
