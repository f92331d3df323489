/*
 * Offers four store-type choices in a bottom sheet and reports the picked one through
 * OnSelectStoreTypeListener. Each choice stores its code in storeType, passes it to the listener
 * if one was set, then dismisses. The close icon dismisses without calling the listener. Set the
 * listener before the user can tap a choice, because a choice made with no listener still closes
 * the dialog and the selection is lost.
 */
package com.weltevo.wyzj.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.weltevo.wyzj.R;

public class StoreTypeDialog extends Dialog {
    private OnSelectStoreTypeListener onSelectStoreTypeListener;
    /**
     * Last code chosen, which is 11, 12, 21 or 22 depending on the option tapped; it stays 0 until
     * a choice is made.
     */
    private int storeType;

    public StoreTypeDialog(Context context) {
        super(context, R.style.my_dialog);
    }

    public void setOnSelectStoreTypeListener(OnSelectStoreTypeListener onSelectStoreTypeListener) {
        this.onSelectStoreTypeListener = onSelectStoreTypeListener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutInflater.from(getContext()).inflate(R.layout.dialog_store_type, null, false));
        WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.gravity = Gravity.BOTTOM;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        ImageView iv_close = findViewById(R.id.iv_close);
        TextView tv_dtyd = findViewById(R.id.tv_dtyd);
        TextView tv_lsyd = findViewById(R.id.tv_lsyd);
        TextView tv_ylzs = findViewById(R.id.tv_ylzs);
        TextView tv_fylzs = findViewById(R.id.tv_fylzs);
        tv_dtyd.setOnClickListener(view -> {
            storeType = 11;
            // The callback runs before dismiss(); a null listener skips it, but the dialog still
            // closes.
            if (onSelectStoreTypeListener != null) {
                onSelectStoreTypeListener.select(storeType);
            }
            dismiss();
        });
        tv_lsyd.setOnClickListener(view -> {
            storeType = 12;
            if (onSelectStoreTypeListener != null) {
                onSelectStoreTypeListener.select(storeType);
            }
            dismiss();
        });
        tv_ylzs.setOnClickListener(view -> {
            storeType = 21;
            if (onSelectStoreTypeListener != null) {
                onSelectStoreTypeListener.select(storeType);
            }
            dismiss();
        });
        tv_fylzs.setOnClickListener(view -> {
            storeType = 22;
            if (onSelectStoreTypeListener != null) {
                onSelectStoreTypeListener.select(storeType);
            }
            dismiss();
        });
        iv_close.setOnClickListener(view -> {
            dismiss();
        });
    }


    /**
     * Receives one of the four codes set in the click handlers above.
     */
    public interface OnSelectStoreTypeListener {
        void select(int storeType);
    }
}
