/*
 * Encodes text as a 300 by 300 QR code with ZXing and returns it as a PNG data URL ready to use as
 * an img src.
 */
package com.brivitra.commons;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.client.j2se.MatrixToImageWriter;
import com.google.zxing.qrcode.QRCodeWriter;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.Base64;
import java.util.Collections;

/**
 * 二维码
 */
public class QrcodeUtils {

    /**
     * 生成内容为 content 的 300x300 二维码
     *
     * @return PNG 图片的 data URL（data:image/png;base64,...）
     */
    public static String createQrcode(String content) throws WriterException, IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // The UTF-8 character-set hint lets non-ASCII content encode correctly. encode throws
        // WriterException when the content cannot fit the code.
        MatrixToImageWriter.writeToStream(new QRCodeWriter().encode(content, BarcodeFormat.QR_CODE, 300, 300,
                Collections.singletonMap(EncodeHintType.CHARACTER_SET, "UTF-8")), "png", out);
        // Standard Base64 without line breaks follows the fixed data URL prefix.
        return "data:image/png;base64," + Base64.getEncoder().encodeToString(out.toByteArray());
    }
}
