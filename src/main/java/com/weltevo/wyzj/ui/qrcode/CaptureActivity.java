package com.weltevo.wyzj.ui.qrcode;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.widget.EditText;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.NotFoundException;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.weltevo.wyzj.R;
import com.weltevo.wyzj.ui.basic.BaseActivity;
import com.weltevo.wyzj.util.ToastUtil;
import com.weltevo.wyzj.util.UnitSociax;
import com.weltevo.wyzj.view.CustomTitle;
import com.weltevo.wyzj.view.LeftAndRightTitle;

import java.util.Collections;
import java.util.List;

import me.nereo.multi_image_selector.util.NullUtil;

/**
 * QR/barcode scanner. The camera is a device the host lacks: its stand-in is the picture picker, whose
 * picture is the frame the camera would see. That frame is decoded for real (zxing, EAN-13/QR/…); the
 * code can also be typed. The code goes back as "result" with RESULT_OK to HomeFragment /
 * ActivityCategoryGoods (request 589).
 */
public class CaptureActivity extends BaseActivity {

    private static final int PICK_FRAME = 1;

    private EditText et_code;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        et_code = (EditText) findViewById(R.id.et_code);
        findViewById(R.id.tv_pick).setOnClickListener(v -> UnitSociax.selectSinglePic(this, false, PICK_FRAME));
        findViewById(R.id.tv_confirm).setOnClickListener(v -> {
            if (NullUtil.isTextEmpty(et_code)) {
                ToastUtil.showToastWithImg(context, "请输入条形码", 20);
                return;
            }
            giveBack(et_code.getText().toString().trim());
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != PICK_FRAME || resultCode != RESULT_OK || data == null) {
            return;
        }
        List<String> paths = data.getStringArrayListExtra("select_result");
        String code = NullUtil.isListEmpty(paths) ? null : decode(paths.get(0));
        if (code == null) {
            ToastUtil.showToastWithImg(context, "未识别到条形码或二维码", 20);
        } else {
            giveBack(code);
        }
    }

    /** The text of the barcode or QR code in the picture at path; null when none is found. */
    private static String decode(String path) {
        Bitmap bitmap = BitmapFactory.decodeFile(path);
        if (bitmap == null) {
            return null;
        }
        int w = bitmap.getWidth(), h = bitmap.getHeight();
        int[] pixels = new int[w * h];
        bitmap.getPixels(pixels, 0, w, 0, 0, w, h);
        try {
            return new MultiFormatReader().decode(new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(w, h, pixels))),
                    Collections.singletonMap(DecodeHintType.TRY_HARDER, Boolean.TRUE)).getText();
        } catch (NotFoundException e) {
            return null;
        }
    }

    private void giveBack(String code) {
        Intent intent = new Intent();
        intent.putExtra("result", code);
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_capture;
    }

    @Override
    public String getTitleCenter() {
        return "扫一扫";
    }

    @Override
    protected CustomTitle setCustomTitle() {
        return new LeftAndRightTitle(R.drawable.img_back, this);
    }
}
