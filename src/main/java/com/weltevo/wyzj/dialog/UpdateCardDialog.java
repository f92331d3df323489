/*
 * Shows front and back card images plus an upload button and forwards each tap to an
 * OnSelectPhotoListener, leaving photo picking and uploading to the caller. None of the three
 * callbacks dismisses the dialog, so it stays open while the caller works and closes only through
 * the caller or the close icon. Taps made while no listener is set are ignored.
 */
package com.weltevo.wyzj.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.weltevo.wyzj.R;

public class UpdateCardDialog extends Dialog {
    private OnSelectPhotoListener onSelectPhotoListener;

    public UpdateCardDialog(Context context) {
        super(context, R.style.my_dialog);
    }

    public void setOnSelectPhotoListener(OnSelectPhotoListener onSelectPhotoListener) {
        this.onSelectPhotoListener = onSelectPhotoListener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutInflater.from(getContext()).inflate(R.layout.dialog_update_card, null, false));
        getWindow().getDecorView().setPadding(-1, 0, -1, 0);
        ImageView iv_close = findViewById(R.id.iv_close);
        SimpleDraweeView iv_card_front = findViewById(R.id.iv_card_front);
        SimpleDraweeView iv_card_back = findViewById(R.id.iv_card_back);
        Button btn_update_card = findViewById(R.id.btn_update_card);

        iv_card_front.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onSelectPhotoListener != null) {
                    onSelectPhotoListener.choseFront();
                }
            }
        });
        iv_card_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onSelectPhotoListener != null) {
                    onSelectPhotoListener.choseBack();
                }
            }
        });
        // Only signals the caller; the dialog keeps no photo state of its own, so the caller must
        // track which images were chosen.
        btn_update_card.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onSelectPhotoListener != null) {
                    onSelectPhotoListener.update();
                }
            }
        });
        iv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    /**
     * choseFront and choseBack fire from the two card images, and update fires from the button.
     */
    public interface OnSelectPhotoListener {
        void choseFront();

        void choseBack();

        void update();
    }
}
