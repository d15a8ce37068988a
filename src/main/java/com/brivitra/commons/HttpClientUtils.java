/*
 * Streams a URL's content into a new temporary file and returns that file's path, wrapping IO
 * failures in UncheckedIOException.
 */
package com.brivitra.commons;

import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;

/**
 * 下载文件
 */
public class HttpClientUtils {

    /**
     * 下载到临时文件
     *
     * @return 本地文件路径
     */
    public static String downloadFile(String url) {
        try {
            // A null suffix gives the file a .tmp name. REPLACE_EXISTING is needed because
            // createTempFile has already created the file. The file is not deleted here, so the
            // caller owns it.
            Path file = Files.createTempFile("download", null);
            try (InputStream in = new URL(url).openStream()) {
                Files.copy(in, file, StandardCopyOption.REPLACE_EXISTING);
            }
            return file.toString();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
