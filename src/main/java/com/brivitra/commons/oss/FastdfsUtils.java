/*
 * Writes the bytes to a file under the system temp directory and returns a relative key made of
 * group1/, a dash-free UUID and the original extension.
 */
package com.brivitra.commons.oss;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.UUID;

/**
 * FastDFS 上传。FastDFS 服务在本机不可得：文件存入系统临时目录下的 fastdfs 目录，
 * 返回的存储路径形如 group1/xxxx.ext
 */
public class FastdfsUtils {

    public static String uploadFile(byte[] content, String fileName, String trackerPath) throws IOException {
        Path root = Paths.get(System.getProperty("java.io.tmpdir"), "fastdfs");
        // The extension comes from the last dot, so a.b.png gives .png. A null name, or one
        // without a dot, gives no extension.
        int dot = fileName == null ? -1 : fileName.lastIndexOf('.');
        String key = "group1/" + UUID.randomUUID().toString().replace("-", "") + (dot < 0 ? "" : fileName.substring(dot));
        Path file = root.resolve(key);
        // Parent directories are created first so the write does not fail on a fresh machine. An
        // existing file at the same key would be truncated and overwritten.
        Files.createDirectories(file.getParent());
        Files.write(file, content);
        return key;
    }
}
