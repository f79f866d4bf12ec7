/*
 * Checks that ZxingUtils.createQRCode output decodes back to its text with the ZXing reader, with
 * and without a logo. Native graphics mode is needed so the bitmap has real pixels to read.
 */
package cn.misatix.imagetotext.module_real_time_asr.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.graphics.Bitmap;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/** The share link's QR code (QrCodeSharePop) reads back as the link. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ZxingUtilsTest {

    /**
     * Copies the ARGB pixels into an array and hands them to QRCodeReader through a luminance
     * source and HybridBinarizer; an unreadable code throws.
     */
    private static String decode(Bitmap bitmap) throws Exception {
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        int[] pixels = new int[w * h];
        bitmap.getPixels(pixels, 0, w, 0, 0, w, h);
        return new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(w, h, pixels)))).getText();
    }

    @Test
    public void qrCodeOfShareLinkDecodesToTheLink() throws Exception {
        String url = "http://127.0.0.1:8080/share?id=42&t=abc";
        // The width must match the requested 500.
        Bitmap qr = ZxingUtils.createQRCode(url, 500, 1);
        assertNotNull(qr);
        assertEquals(500, qr.getWidth());
        assertEquals(url, decode(qr));
    }

    @Test
    public void qrCodeWithLogoStillDecodes() throws Exception {
        Bitmap logo = Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888);
        logo.eraseColor(0xFFFF0000);
        Bitmap qr = ZxingUtils.createQRCode("转文字 share 7", 400, logo);
        assertNotNull(qr);
        // A red pixel at (200, 200), the centre of a 400-pixel code, shows that the 40 × 40 logo
        // is drawn in the middle.
        assertEquals(0xFFFF0000, qr.getPixel(200, 200));
        // The text includes non-ASCII characters, so it checks they survive encoding as well as
        // the logo.
        assertEquals("转文字 share 7", decode(qr));
    }
}
