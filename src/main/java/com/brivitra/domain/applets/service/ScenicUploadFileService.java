/*
 * Uploads files and builds their download URLs, switching between a FastDFS store and an OSS
 * bucket on the configured upload system. Both uploadFile and getDownloadUrl use the same check:
 * "fastdfs" picks FastDFS and any other value, null included, picks OSS. The key uploadFile
 * returns is what getDownloadUrl expects as input.
 */
package com.brivitra.domain.applets.service;

import com.aliyun.oss.OSSClient;
import com.brivitra.commons.config.AliyunConfig;
import com.brivitra.commons.config.FastdfsConfig;
import com.brivitra.commons.oss.FastdfsUtils;

import java.io.InputStream;

import org.apache.commons.io.IOUtils;
import org.apache.commons.lang3.StringUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

/**
 * 文件上传服务类
 */
@Component
public class ScenicUploadFileService {

    @Autowired
    private FastdfsConfig fastdfsConfig;

    @Autowired
    private AliyunConfig aliyunConfig;


    /**
     * 获取OSS文件上传服务
     *
     * @return
     */
    public OSSClient getOSSClient() {
        // Each call builds a new client from the configured endpoint and key pair.
        return new OSSClient(
                aliyunConfig.getEndpoint(),
                aliyunConfig.getAccessKeyId(),
                aliyunConfig.getAccessKeySecret());
    }


    /**
     * 上传文件
     *
     * @param inputStream 文件流
     * @param filename    文件名
     * @return
     * @throws Exception
     */
    public String uploadFile(InputStream inputStream, String filename) throws Exception {

        String result = null;

        try {
            if ("fastdfs".equals(fastdfsConfig.getUploadSystem())) {
                // FastDFS takes a byte array, so the whole stream is read into memory first.
                byte[] inputByte = IOUtils.toByteArray(inputStream);
                result = FastdfsUtils.uploadFile(inputByte, filename, fastdfsConfig.getFastdfsTrackerPath());
            } else {
                OSSClient client = getOSSClient();
                // The object key is the current time in milliseconds, a slash, then the file name,
                // for example "<millis>/photo.png". This keeps repeat uploads of one name apart.
                result = System.currentTimeMillis() + "/" + filename;
                client.putObject(aliyunConfig.getBucketName(), result, inputStream);
            }
        } catch (Exception e) {
            // Exceptions are printed, not rethrown. The finally block then closes the caller's
            // stream on both paths.
            e.printStackTrace();
        } finally {
            inputStream.close();
        }
        return result;
    }


    /**
     * 获取文件下载路径
     *
     * @param key
     * @return
     */
    public String getDownloadUrl(String key) {
        if (StringUtils.isBlank(key)) {
            return null;
        }
        String path = "";
        if ("fastdfs".equals(fastdfsConfig.getUploadSystem())) {
            // The access path and key are joined with no separator, so any slash must come from
            // the configured path or the key.
            path = fastdfsConfig.getFastdfsAccessPath() + key;
        } else {
            // The OSS outer domain and key are joined with one slash, so domain D and key k give
            // "D/k".
            path = aliyunConfig.getOuterDomain() + "/" + key;
        }

        return path;
    }

}
