/*
 * Rejects an upload that is missing, empty or not decodable by ImageIO, throwing BaseException
 * with code 080000.
 */
package com.brivitra.commons;

import com.brivitra.commons.exception.BaseException;
import org.springframework.web.multipart.MultipartFile;

import javax.imageio.ImageIO;
import java.io.IOException;
import java.io.InputStream;

/**
 * 上传图片校验
 */
public class CheckImage {

    /**
     * 文件为空或不是图片时抛出
     */
    public static void chekcImage(MultipartFile file) throws IOException {
        if (file == null || file.isEmpty()) {
            throw new BaseException("080000", "请选择图片");
        }
        try (InputStream in = file.getInputStream()) {
            // ImageIO.read returns null when no installed reader recognises the bytes. The stream
            // is closed by try-with-resources on both paths.
            if (ImageIO.read(in) == null) {
                throw new BaseException("080000", "只能上传图片");
            }
        }
    }
}
