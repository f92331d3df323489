/*
 * Checks that the scan screen decodes a barcode from a picture handed back by the image picker and
 * returns its code. point() taps tv_pick, writes the bitmap to a PNG in the cache and delivers its
 * path under select_result. A blank picture first gets the not-recognised toast and keeps the
 * screen open; an EAN-13 picture then finishes it with RESULT_OK.
 */
package com.weltevo.wyzj.ui.qrcode;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.common.BitMatrix;
import com.weltevo.wyzj.AppTestBase;
import com.weltevo.wyzj.R;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Native graphics mode gives bitmaps real pixels, which the drawn barcode and its PNG need.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CaptureActivityTest extends AppTestBase {

    @Test
    public void thePictureOfABarcodeIsDecodedAndItsCodeHandedBack() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        CaptureActivity capture = start(CaptureActivity.class);
        point(capture, Bitmap.createBitmap(300, 120, Bitmap.Config.ARGB_8888));
        assertTrue(toastText(), toastText().contains("未识别到条形码或二维码"));
        assertFalse(capture.isFinishing());
        // 维生素C咀嚼片's barCode in the server's seed.json
        BitMatrix m = new MultiFormatWriter().encode("6901234567007", BarcodeFormat.EAN_13, 300, 120);
        Bitmap frame = Bitmap.createBitmap(m.getWidth(), m.getHeight(), Bitmap.Config.ARGB_8888);
        // Paints each set cell of the 300 by 120 matrix black and every other cell white, one
        // pixel per cell.
        for (int x = 0; x < m.getWidth(); x++) {
            for (int y = 0; y < m.getHeight(); y++) frame.setPixel(x, y, m.get(x, y) ? 0xff000000 : 0xffffffff);
        }
        point(capture, frame);
        assertEquals(Activity.RESULT_OK, shadowOf(capture).getResultCode());
        assertEquals("6901234567007", shadowOf(capture).getResultIntent().getStringExtra("result"));
    }

    /** Points the camera stand-in at a picture: taps it and hands the picture back as the picker does. */
    private static void point(CaptureActivity capture, Bitmap frame) throws Exception {
        capture.findViewById(R.id.tv_pick).performClick();
        Intent pick = nextStarted();
        // A new temp file per call keeps the second picture from reusing the first one's path.
        File png = File.createTempFile("frame", ".png", RuntimeEnvironment.getApplication().getCacheDir());
        try (FileOutputStream out = new FileOutputStream(png)) {
            frame.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        ArrayList<String> picked = new ArrayList<>();
        picked.add(png.getPath());
        // The picture is delivered as the answer to the intent that the tap started.
        shadowOf(capture).receiveResult(pick, Activity.RESULT_OK, new Intent().putStringArrayListExtra("select_result", picked));
    }
}
