package com.soldenia.common.byh.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.widget.ImageView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;

import java.util.EnumMap;
import java.util.Map;

/**
 * Draws QR codes (ZXing): a square black-on-white code of the content, with an optional logo in
 * the middle (then with the highest error correction, so the code still reads).
 */
public class QRCodeUtil {
    /** The logo's side as a share of the code's side. */
    private static final float LOGO_SHARE = 0.2f;

    private QRCodeUtil() {
    }

    /** Shows the QR code of content, sizePx pixels square, in the image view. */
    public static void bindQrImage(Context context, Bitmap logo, String content, int sizePx, ImageView imageView) {
        imageView.setImageBitmap(createQrBitmap(content, sizePx, logo));
    }

    /** The QR code of content; IllegalArgumentException when it is empty or too long for a code. */
    public static Bitmap createQrBitmap(String content, int sizePx, Bitmap logo) {
        if (content == null || content.isEmpty()) {
            throw new IllegalArgumentException("no content for the QR code");
        }
        Map<EncodeHintType, Object> hints = new EnumMap<>(EncodeHintType.class);
        hints.put(EncodeHintType.CHARACTER_SET, "UTF-8");
        hints.put(EncodeHintType.MARGIN, 1);
        hints.put(EncodeHintType.ERROR_CORRECTION, logo == null ? ErrorCorrectionLevel.M : ErrorCorrectionLevel.H);
        BitMatrix matrix;
        try {
            matrix = new QRCodeWriter().encode(content, BarcodeFormat.QR_CODE, sizePx, sizePx, hints);
        } catch (WriterException e) {
            throw new IllegalArgumentException("can't encode a QR code of " + content.length() + " characters", e);
        }
        int width = matrix.getWidth();
        int height = matrix.getHeight();
        int[] pixels = new int[width * height];
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                pixels[y * width + x] = matrix.get(x, y) ? Color.BLACK : Color.WHITE;
            }
        }
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
        if (logo != null) {
            int side = (int) (Math.min(width, height) * LOGO_SHARE);
            int left = (width - side) / 2;
            int top = (height - side) / 2;
            new Canvas(bitmap).drawBitmap(logo, null, new Rect(left, top, left + side, top + side), null);
        }
        return bitmap;
    }
}
