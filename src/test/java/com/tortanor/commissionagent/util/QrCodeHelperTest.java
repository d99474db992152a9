/*
 * Checks QrCodeHelper's white-background rendering by pixel. The bitmap must have the requested
 * 200 px width and a white top-left pixel, and more than ten of the first 60 diagonal pixels must
 * be black. createQrCode must return null for empty content.
 */
package com.tortanor.commissionagent.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.graphics.Bitmap;
import android.graphics.Color;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class QrCodeHelperTest {

    @Test
    public void drawsDarkModulesOnAWhiteBackground() {
        Bitmap qr = QrCodeHelper.createQrCodeWhiteBg("https://pay.example/order/42", 200, 200);
        assertEquals(200, qr.getWidth());
        assertEquals(Color.WHITE, qr.getPixel(0, 0));
        // the finder pattern's dark corner just inside the quiet zone
        int dark = 0;
        for (int x = 0; x < 60; x++) if (qr.getPixel(x, x) == Color.BLACK) dark++;
        assertEquals(true, dark > 10);
        assertNull(QrCodeHelper.createQrCode("", 200, 200));
    }
}
