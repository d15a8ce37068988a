/*
 * Injects the chosen file-storage mode and the FastDFS tracker and access paths as read-only
 * values.
 */
package com.brivitra.commons.config;

import org.springframework.beans.factory.annotation.Value;
import org.springframework.stereotype.Component;

/**
 * 文件存储配置：存储方式（fastdfs 或 OSS）、FastDFS 地址
 */
@Component
public class FastdfsConfig {

    /**
     * Each property defaults to an empty string when absent, so missing storage settings do not
     * stop startup.
     */
    @Value("${fileupload.system:}")
    private String uploadSystem;

    @Value("${fastdfs.fdfs.tracker.path:}")
    private String fastdfsTrackerPath;

    @Value("${fastdfs.access.path:}")
    private String fastdfsAccessPath;

    public String getUploadSystem() {
        return uploadSystem;
    }

    public String getFastdfsTrackerPath() {
        return fastdfsTrackerPath;
    }

    public String getFastdfsAccessPath() {
        return fastdfsAccessPath;
    }
}
