/*
 * The storage backend is chosen on every call by fastdfs(), so a stored key resolves against
 * whichever backend is configured at that moment. uploadFile returns the key, getDownloadUrl turns
 * a key into a URL, and upload chains the two. getWxOSSFile pulls a stored file back into a local
 * temp file.
 */
package com.brivitra.publicmodule.domain.upload.service;

import com.brivitra.commons.config.FastdfsConfig;
import com.brivitra.commons.oss.FastdfsUtils;
import com.brivitra.publicmodule.domain.sal.AliyunInterface;
import com.brivitra.publicmodule.domain.upload.model.UploadFlie;
import org.apache.commons.io.IOUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.UUID;

/**
 * 文件上传与下载地址：配置 fileupload.system 为 fastdfs 时存 FastDFS，否则存阿里云 OSS
 */
@Service
public class UploadFileService {

    @Autowired
    private FastdfsConfig fastdfsConfig;

    @Autowired
    private AliyunInterface aliyunInterface;

    private boolean fastdfs() {
        return "fastdfs".equals(fastdfsConfig.getUploadSystem());
    }

    /**
     * 以原文件名上传
     *
     * @return 存储路径
     */
    public String uploadFile(InputStream inputStream, String filename) {
        // The caller's stream is closed here in every case, failure included.
        try (InputStream in = inputStream) {
            if (fastdfs()) {
                return FastdfsUtils.uploadFile(IOUtils.toByteArray(in), filename, fastdfsConfig.getFastdfsTrackerPath());
            }
            // The OSS key gets a millisecond timestamp folder, so "a.jpg" becomes
            // "<millis>/a.jpg", and equal names uploaded in different milliseconds do not
            // overwrite each other.
            return aliyunInterface.uploadFile(in, System.currentTimeMillis() + "/" + filename);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /**
     * 以随机文件名上传
     *
     * @param suffix 文件后缀，如 jpg
     */
    public UploadFlie upload(InputStream inputStream, String suffix) {
        // The name is a dashless UUID (32 hex characters), then "." and the suffix; a null suffix
        // gives ".null".
        String link = uploadFile(inputStream, UUID.randomUUID().toString().replace("-", "") + "." + suffix);
        return new UploadFlie(link, getDownloadUrl(link));
    }

    public String getDownloadUrl(String key) {
        if (key == null || key.isEmpty()) {
            return null;
        }
        if (fastdfs()) {
            // The access path and key are joined with no separator between them.
            return fastdfsConfig.getFastdfsAccessPath() + key;
        }
        return aliyunInterface.getDownloadURL(key);
    }

    /**
     * 把存储的文件（如微信支付证书）下载为本地临时文件
     */
    public File getWxOSSFile(String key) {
        try (InputStream in = fastdfs() ? new URL(getDownloadUrl(key)).openStream() : aliyunInterface.downloadFile(key)) {
            // The null suffix makes the temp name end in ".tmp"; the file is not deleted here, so
            // the caller owns its cleanup.
            File file = File.createTempFile("wx", null);
            Files.copy(in, file.toPath(), StandardCopyOption.REPLACE_EXISTING);
            return file;
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
