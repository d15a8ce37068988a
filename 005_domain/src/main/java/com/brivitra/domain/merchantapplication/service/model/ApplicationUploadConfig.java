/*
 * Holds upload-storage settings read from Spring properties, each falling back to the default
 * given after the colon when unset; MerchantAapplicationDomainService reads the upload system and
 * the access path.
 */
package com.brivitra.domain.merchantapplication.service.model;

import org.springframework.beans.factory.annotation.Value;
import org.springframework.stereotype.Component;

/**
 * 文件上传配置
 */
@Component
public class ApplicationUploadConfig {

    /**
     * Compared against "fastdfs" to choose the download backend.
     */
    @Value("${fileupload.system:''}")
    private String uploadSystem;

    @Value("${fastdfs.fdfs.tracker.path:''}")
    private String fastdfsTrackerPath;

    /**
     * Used as a raw string prefix for file names.
     */
    @Value("${fastdfs.access.path:''}")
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
