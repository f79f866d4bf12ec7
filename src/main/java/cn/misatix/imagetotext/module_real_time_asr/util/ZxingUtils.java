/*
 * Produces QR code bitmaps with ZXing, either plain through a shared BarcodeEncoder or with a logo
 * drawn into the center. The plain variants use a fixed 500-pixel size, a caller size, or a size
 * plus a margin. The logo path encodes a BitMatrix at error correction level H and fills an ARGB
 * pixel array itself: a scaled logo goes into a central square and black or white modules go
 * everywhere else. Every variant returns null when encoding throws WriterException.
 */
package cn.misatix.imagetotext.module_real_time_asr.util;

import android.graphics.Bitmap;
import android.graphics.Matrix;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;
import com.journeyapps.barcodescanner.BarcodeEncoder;

import com.google.zxing.MultiFormatWriter;
import com.google.zxing.common.BitMatrix;

import java.util.HashMap;
import java.util.Hashtable;
import java.util.Map;

public class ZxingUtils {
    /**
     * One encoder instance is reused by all plain variants.
     */
    private static BarcodeEncoder barcodeEncoder = new BarcodeEncoder();
    //设置中间logo的大小，背景也会随logo大小而变化
    private static int IMAGE_HALFWIDTH = 50;

    /*最基本的生成二维码*/
    public static Bitmap createQRCode(String str) {
        try {
            return barcodeEncoder.encodeBitmap(str, BarcodeFormat.QR_CODE, 500, 500);
        } catch (WriterException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * 生成二维码，中间带logo
     *
     * @param content     输入内容
     * @param widthAndHeight 宽高都是是相等
     * @param logoBitmap  二维码中间的图标
     * @param margin 二维码白边，默认1
     */
    private static android.graphics.Bitmap createQRCodeWithLogo(String content, int widthAndHeight, android.graphics.Bitmap logoBitmap, int margin) {
        Bitmap bitmap = null;
        try {
            // Half the logo square's side, overwritten on every logo call as one tenth of the
            // size; a size of 500 gives 50, so the logo covers a 100 by 100 square, a fifth of the
            // width.
            IMAGE_HALFWIDTH = widthAndHeight/10;
            // 配置参数
            Hashtable<EncodeHintType, Object> hst = new Hashtable<EncodeHintType, Object>();
            hst.put(EncodeHintType.CHARACTER_SET, "utf-8");

            //设置生成的二维码背景白边，numbers 0 1 2 3 4那个
            hst.put(EncodeHintType.ERROR_CORRECTION, ErrorCorrectionLevel.H);
            // A negative margin is replaced by 1; zero and positive values pass through as given.
            hst.put(EncodeHintType.MARGIN, margin < 0 ? 1 : margin);

            MultiFormatWriter multiFormatWriter = new MultiFormatWriter();

            BitMatrix bm = multiFormatWriter.encode(content,
                    BarcodeFormat.QR_CODE, widthAndHeight, widthAndHeight, hst);

            android.graphics.Bitmap mBitmap = logoBitmap;
            int mBitmapWidth = bm.getWidth();
            int mBitmapHeight = bm.getHeight();

            // One int per pixel in row-major order, so a pixel's index is y * width + x.
            int[] pixels = new int[widthAndHeight * widthAndHeight];
            int halfW = mBitmapWidth / 2;
            int halfH = mBitmapHeight / 2;
            // 通过Matrix来对Bitmap进行处理
            Matrix m = new Matrix();
            // The scale factors stretch the logo to exactly 2 * IMAGE_HALFWIDTH on each side; a
            // 200 by 100 logo with half width 50 gets sx 0.5 and sy 1.0.
            float sx = (float) 2 * IMAGE_HALFWIDTH / mBitmap.getWidth();
            float sy = (float) 2 * IMAGE_HALFWIDTH / mBitmap.getHeight();
            m.setScale(sx, sy);// 设置缩放系数
            //重新生成合法的logo图
            android.graphics.Bitmap new_logoBitmap = android.graphics.Bitmap.createBitmap(mBitmap, 0, 0,
                    mBitmap.getWidth(), mBitmap.getHeight(), m, false);

            for (int y = 0; y < widthAndHeight; y++) {
                for (int x = 0; x < widthAndHeight; x++) {
                    // Strict bounds select the open square around the center; with center 250 and
                    // half width 50, x runs from 201 to 299, and x - halfW + IMAGE_HALFWIDTH maps
                    // that range to logo columns 1 to 99.
                    if (x > halfW - IMAGE_HALFWIDTH && x < halfW
                            + IMAGE_HALFWIDTH
                            && y > halfH - IMAGE_HALFWIDTH
                            && y < halfH + IMAGE_HALFWIDTH) {
                        //该位置用于存放图片信息 记录新图片的信息之后 将图片居中
                        pixels[y * mBitmapWidth + x] = new_logoBitmap.getPixel(x
                                - halfW + IMAGE_HALFWIDTH, y - halfH
                                + IMAGE_HALFWIDTH);
                    }
                    else {
                        //设置二维码矩阵信息
                        if (bm.get(x, y)) {
                            // Set modules become opaque black and unset ones opaque white.
                            pixels[y * widthAndHeight + x] = 0xff000000;
                        } else {
                            pixels[y * widthAndHeight + x] = 0xffffffff;
                        }
                    }
                }
            }
            // ARGB_8888 keeps the copied logo pixels' alpha and colors.
            bitmap = android.graphics.Bitmap.createBitmap(widthAndHeight, widthAndHeight, android.graphics.Bitmap.Config.ARGB_8888);
            bitmap.setPixels(pixels, 0, widthAndHeight, 0, 0, widthAndHeight, widthAndHeight);
        } catch (WriterException e) {
            e.printStackTrace();
            bitmap = null;
        }

        return bitmap;
    }

    //不带logo
    public static android.graphics.Bitmap createQRCode(String str, int line) {
        try {
            return barcodeEncoder.encodeBitmap(str, BarcodeFormat.QR_CODE, line, line);
        } catch (WriterException e) {
            e.printStackTrace();
            return null;
        }
    }

    //不带logo，指定白边
    public static android.graphics.Bitmap createQRCode(String str, int line, int margin) {
        try {
            // 配置参数
            Map<EncodeHintType, Object> hst = new HashMap<EncodeHintType, Object>();
            //设置生成的二维码背景白边，numbers 0 1 2 3 4那个
            hst.put(EncodeHintType.MARGIN, margin < 0 ? 1 : margin);
            // Only the margin hint is passed; other encoding settings keep the encoder's defaults.
            return barcodeEncoder.encodeBitmap(str, BarcodeFormat.QR_CODE, line, line, hst);
        } catch (WriterException e) {
            e.printStackTrace();
            return null;
        }
    }

    //根据内容、二维码尺寸、中间logo、白边，生成二维码bitmap，,白边默认为1，建议不要再传入小于0的值
    public static android.graphics.Bitmap createQRCode(String str, int line, android.graphics.Bitmap logoBitmap) {
        // Delegates with the default margin of 1.
        return createQRCodeWithLogo(str, line, logoBitmap, 1);
    }
    //根据内容、二维码尺寸、中间logo、白边，生成二维码bitmap，,白边默认为1，建议不要再传入小于0的值
    public static android.graphics.Bitmap createQRCode(String str, int line, android.graphics.Bitmap logoBitmap, int margin) {
        return createQRCodeWithLogo(str, line, logoBitmap, margin);
    }
}
