/*
 * Resizes an image file to exact dimensions and writes the result as a JPEG file.
 */
package com.brivitra.commons;

import javax.imageio.ImageIO;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;

/**
 * 图片处理
 */
public class ImageUtils {

    /**
     * 把图片缩放为 width x height，写成 JPEG
     */
    public static void zipWidthHeightImageFile(File source, File target, int width, int height) throws IOException {
        BufferedImage image = ImageIO.read(source);
        // ImageIO.read returns null for unrecognised formats, and this turns that null into an
        // IOException naming the file.
        if (image == null) {
            throw new IOException("不是图片文件: " + source);
        }
        // The aspect ratio is not kept. The RGB canvas starts black and has no alpha channel, so
        // transparent areas come out black.
        BufferedImage zipped = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = zipped.createGraphics();
        // Bilinear interpolation smooths the scaling. The graphics context is disposed before
        // writing to release its resources.
        g.setRenderingHint(RenderingHints.KEY_INTERPOLATION, RenderingHints.VALUE_INTERPOLATION_BILINEAR);
        g.drawImage(image, 0, 0, width, height, null);
        g.dispose();
        ImageIO.write(zipped, "jpg", target);
    }
}
