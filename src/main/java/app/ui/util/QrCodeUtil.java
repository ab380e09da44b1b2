package app.ui.util;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.text.TextUtils;

import androidx.annotation.ColorInt;
import androidx.annotation.Nullable;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.util.HashMap;
import java.util.Hashtable;
import java.util.Map;

/**
 * @description:二维码生成器
 */

public class QrCodeUtil {

    /**
     * 创建二维码图片
     *
     * @param content    内容
     * @param widthPix   宽
     * @param heightPix  高
     * @return 二维码图片
     */
    @Nullable
    public static Bitmap createQrBitmap(String content, int widthPix, int heightPix) {
        // 默认"UTF-8"、"H"(ErrorCorrectionLevel)、"2"、0xff000000、()
        return createQrBitmapWithOptions(content, widthPix, heightPix, "UTF-8", "H", "2", Color.BLACK, Color.WHITE);
    }

    /**
     * 创建设置属性的二维码图片
     *
     * @param content              内容
     * @param widthPix             宽(像素)
     * @param heightPix            高
     * @param character_set        编码
     * @param error_correction     容错级别
     * @param margin               边距
     * @param color_black          二维码本身颜色
     * @param color_white          背景颜色
     * @return 二维码图片
     */
    @Nullable
    public static Bitmap createQrBitmapWithOptions(String content,
                                                   int widthPix,
                                                   int heightPix,
                                                   @Nullable String character_set,
                                                   @Nullable String error_correction,
                                                   @Nullable String margin,
                                                   @ColorInt int color_black,
                                                   @ColorInt int color_white) {
        // Null or empty content gives null, not a blank bitmap.
        if (TextUtils.isEmpty(content)) {
            return null;
        }
        // A size of zero or below, such as an unmeasured view's, gives null.
        if (widthPix <= 0 || heightPix <= 0) {
            return null;
        }
        try {
            // 配置参数
            Map<EncodeHintType, Object> hints = new HashMap<>();
            // A hint is set only when its string is non-empty; otherwise the encoder's default
            // applies.
            if (!TextUtils.isEmpty(character_set)) {
                hints.put(EncodeHintType.CHARACTER_SET, character_set);
            }
            // 边距
            if (!TextUtils.isEmpty(margin)) {
                hints.put(EncodeHintType.MARGIN, margin);
            }
            if (!TextUtils.isEmpty(error_correction)) {
                hints.put(EncodeHintType.ERROR_CORRECTION, error_correction);
            }
            // 生成二维码矩阵信息
            BitMatrix matrix = new QRCodeWriter().encode(content, BarcodeFormat.QR_CODE, widthPix, heightPix, hints);
            // 定义数组长度为矩阵高度*矩阵宽度，用于记录矩阵中像素信息
            int[] pixels = new int[widthPix * heightPix];
            // Row-major fill: with widthPix 200, cell (5, 2) lands at index 2 * 200 + 5 = 405, and
            // a 200×200 image needs 40 000 ints.
            for (int y = 0; y < heightPix; y++) {
                for (int x = 0; x < widthPix; x++) {
                    if (matrix.get(x, y)) {
                        // 记录黑块信息
                        pixels[y * widthPix + x] = color_black;
                    } else {
                        pixels[y * widthPix + x] = color_white;
                    }
                }
            }
            // ARGB_8888 keeps the alpha of both color arguments.
            Bitmap bitmap = Bitmap.createBitmap(widthPix, heightPix, Bitmap.Config.ARGB_8888);
            // The stride equals widthPix because each row was packed with no padding.
            bitmap.setPixels(pixels, 0, widthPix, 0, 0, widthPix, heightPix);
            return bitmap;
        } catch (WriterException e) {
            LogUtil.logError("WriterException");
            e.printStackTrace();
        }
        return null;

    }

    /**
     * The output is always 150×150 pixels. A hint is set only when its string is non-empty;
     * otherwise the encoder's default applies.
     */
    public static Bitmap createFixedQrBitmap(String str, int width, int height, String str_CharacterSet, String str_ErrorCorrectionLevel, String str_Margin, int color_Black, int color_White) {
        if (TextUtils.isEmpty(str)) {
            return null;
        }
        try {
            Hashtable<EncodeHintType, Object> encodeHints = new Hashtable<>();
            if (!TextUtils.isEmpty(str_CharacterSet)) {
                encodeHints.put(EncodeHintType.CHARACTER_SET, str_CharacterSet);
            }
            if (!TextUtils.isEmpty(str_ErrorCorrectionLevel)) {
                encodeHints.put(EncodeHintType.ERROR_CORRECTION, str_ErrorCorrectionLevel);
            }
            if (!TextUtils.isEmpty(str_Margin)) {
                encodeHints.put(EncodeHintType.MARGIN, str_Margin);
            }
            // The size is fixed, so no size check is needed: 150 × 150 = 22 500 pixels.
            BitMatrix bitMatrix = new QRCodeWriter().encode(str, BarcodeFormat.QR_CODE, 150, 150, encodeHints);
            int[] pixels = new int[150 * 150];
            for (int y = 0; y < 150; y++) {
                for (int x = 0; x < 150; x++) {
                    if (bitMatrix.get(x, y)) {
                        pixels[y * 150 + x] = color_Black;//黑色色块像素设置
                    } else {
                        pixels[y * 150 + x] = color_White;// 白色色块像素设置
                    }
                }
            }
            Bitmap bitmap = Bitmap.createBitmap(150, 150, Bitmap.Config.ARGB_8888);
            bitmap.setPixels(pixels, 0, 150, 0, 0, 150, 150);
            return bitmap;
        } catch (WriterException e) {
            e.printStackTrace();
        }
        return null;
    }
}
