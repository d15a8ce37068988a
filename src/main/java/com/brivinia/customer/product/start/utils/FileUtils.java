/*
 * Rewrites a UTF-8 text file in place by applying one regular-expression replacement to its whole
 * contents.
 */
package com.brivinia.customer.product.start.utils;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/**
 * 文件工具
 */
public final class FileUtils {

    private FileUtils() {
    }

    /**
     * 以正则替换文本文件内容（UTF-8）
     */
    public static void replaceText(File file, String regex, String replacement) throws IOException {
        // The replacement string follows String.replaceAll rules, so "$" and "\" in it are read as
        // group references or escapes.
        String text = new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
        Files.write(file.toPath(), text.replaceAll(regex, replacement).getBytes(StandardCharsets.UTF_8));
    }
}
