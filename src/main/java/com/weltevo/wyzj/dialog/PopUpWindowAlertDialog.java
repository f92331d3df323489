/*
 * Dialog subclass with a Builder that collects the title, message, button texts, listeners and
 * cancelability. create() then inflates the alert layout, applies those values, shows the dialog
 * and sets its width. The setters only store values, so they must be called before create(); a
 * later call changes nothing on a dialog that is already made. Buttons never dismiss the dialog on
 * their own.
 */
package com.weltevo.wyzj.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.weltevo.wyzj.R;

/**
 * Plain dialog shell; also used by PopupWindowDataDialog and PopupWindowListDialog. Its Builder
 * makes a confirmation dialog (title, message, up to two buttons) that create() shows at once.
 * Buttons call their listener and leave dismissing to it.
 */
public class PopUpWindowAlertDialog extends Dialog {

    public PopUpWindowAlertDialog(Context context) {
        super(context);
    }

    public PopUpWindowAlertDialog(Context context, int theme) {
        super(context, theme);
    }

    public static class Builder {
        private final Context context;
        /**
         * A null value means that part was not set.
         */
        private String title, message, positiveText, negativeText;
        /**
         * Sizes are in sp; 0 means not set.
         */
        private int titleSize, messageSize;
        private boolean cancelable = true;
        private DialogInterface.OnClickListener positiveListener, negativeListener;

        public Builder(Context context) {
            this.context = context;
        }

        public void setTitle(String title, int textSizeSp) {
            this.title = title;
            this.titleSize = textSizeSp;
        }

        public void setMessage(String message, int textSizeSp) {
            this.message = message;
            this.messageSize = textSizeSp;
        }

        public void setCanCancelable(boolean cancelable) {
            this.cancelable = cancelable;
        }

        public void setPositiveButton(String text, DialogInterface.OnClickListener listener) {
            this.positiveText = text;
            this.positiveListener = listener;
        }

        public void setNegativeButton(String text, DialogInterface.OnClickListener listener) {
            this.negativeText = text;
            this.negativeListener = listener;
        }

        public PopUpWindowAlertDialog create() {
            final PopUpWindowAlertDialog dialog = new PopUpWindowAlertDialog(context, R.style.my_dialog);
            // Inflated without a parent; setContentView gives the layout its place in the dialog.
            View layout = LayoutInflater.from(context).inflate(R.layout.dialog_pop_up_window_alert, null, false);
            TextView tvTitle = layout.findViewById(R.id.tv_alert_title);
            TextView tvMessage = layout.findViewById(R.id.tv_alert_message);
            // The title view is only made visible when a title was set.
            if (title != null) {
                tvTitle.setVisibility(View.VISIBLE);
                tvTitle.setText(title);
                tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, titleSize);
            }
            // A null message gives an empty text.
            tvMessage.setText(message);
            // A size of 0 keeps the text size from the layout.
            if (messageSize > 0) {
                tvMessage.setTextSize(TypedValue.COMPLEX_UNIT_SP, messageSize);
            }
            initButton(dialog, layout.findViewById(R.id.tv_alert_positive), positiveText, positiveListener, DialogInterface.BUTTON_POSITIVE);
            initButton(dialog, layout.findViewById(R.id.tv_alert_negative), negativeText, negativeListener, DialogInterface.BUTTON_NEGATIVE);
            dialog.setContentView(layout);
            // The one flag drives both back-key and outside-touch cancelling.
            dialog.setCancelable(cancelable);
            dialog.setCanceledOnTouchOutside(cancelable);
            // show() comes before the width change so the window and its attributes are set up by
            // the time they are adjusted.
            dialog.show();
            WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
            // Four fifths of the screen width, e.g. 720 px wide gives 576 px.
            lp.width = context.getResources().getDisplayMetrics().widthPixels * 4 / 5;
            dialog.getWindow().setAttributes(lp);
            return dialog;
        }

        private static void initButton(final Dialog dialog, TextView button, String text,
                                       final DialogInterface.OnClickListener listener, final int which) {
            // A button with no text keeps its state from the layout and gets no click handler.
            if (text == null) {
                return;
            }
            button.setVisibility(View.VISIBLE);
            button.setText(text);
            // A click passes the dialog and the button constant to the listener; with no listener,
            // nothing happens and the dialog stays open.
            button.setOnClickListener(v -> {
                if (listener != null) {
                    listener.onClick(dialog, which);
                }
            });
        }
    }
}
