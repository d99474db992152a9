// Stand-in for the app's backend: draws the 4-digit image code and the placeholder images of the image hosts as PNG.
package com.tortanor.backend;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.Random;
import javax.imageio.ImageIO;

final class Images {

    /** Segments a..g (top, upper right, lower right, bottom, lower left, upper left, middle) per digit. */
    private static final int[] SEGMENTS = {0x3F, 0x06, 0x5B, 0x4F, 0x66, 0x6D, 0x7D, 0x07, 0x7F, 0x6F};

    /** The code as seven-segment digits on a light ground with a few noise lines; needs no fonts. */
    static byte[] digits(String code) throws IOException {
        BufferedImage img = new BufferedImage(100, 40, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = img.createGraphics();
        g.setColor(new Color(0xF2F2F2));
        g.fillRect(0, 0, 100, 40);
        Random random = new Random();
        g.setStroke(new BasicStroke(1));
        for (int i = 0; i < 4; i++) {
            g.setColor(new Color(random.nextInt(0xA0A0A0) + 0x404040));
            g.drawLine(random.nextInt(100), random.nextInt(40), random.nextInt(100), random.nextInt(40));
        }
        g.setColor(new Color(0x1F3A93));
        for (int i = 0; i < code.length(); i++) {
            int s = SEGMENTS[code.charAt(i) - '0'];
            int x = 10 + i * 22, y = 7 + random.nextInt(3), w = 14, h = 12, t = 3;
            if ((s & 0x01) != 0) g.fillRect(x, y, w, t);
            if ((s & 0x02) != 0) g.fillRect(x + w - t, y, t, h);
            if ((s & 0x04) != 0) g.fillRect(x + w - t, y + h, t, h);
            if ((s & 0x08) != 0) g.fillRect(x, y + 2 * h - t, w, t);
            if ((s & 0x10) != 0) g.fillRect(x, y + h, t, h);
            if ((s & 0x20) != 0) g.fillRect(x, y, t, h);
            if ((s & 0x40) != 0) g.fillRect(x, y + h - 1, w, t);
        }
        g.dispose();
        return png(img);
    }

    /** Any path on an image host: one solid square whose colour follows from the path. */
    static Object placeholder(Router.Call call) throws IOException {
        BufferedImage img = new BufferedImage(48, 48, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = img.createGraphics();
        g.setColor(new Color(0x808080 | (call.path.hashCode() & 0x7F7F7F)));
        g.fillRect(0, 0, 48, 48);
        g.dispose();
        return new Router.Raw("image/png", png(img));
    }

    private static byte[] png(BufferedImage img) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "png", out);
        return out.toByteArray();
    }
}
