/*
 * Injects object-storage credentials, endpoint, bucket and public domain from Spring properties
 * into a singleton bean with read-only getters.
 */
package com.brivitra.commons.config;

import org.springframework.beans.factory.annotation.Value;
import org.springframework.stereotype.Component;

/**
 * 阿里云 OSS 配置
 */
@Component
public class AliyunConfig {

    /**
     * The trailing colon gives each property an empty-string default, so a missing key starts the
     * application with blanks rather than failing startup.
     */
    @Value("${aliyun.accesskey.id:}")
    private String accessKeyId;

    @Value("${aliyun.accesskey.secret:}")
    private String accessKeySecret;

    @Value("${aliyun.oss.endpoint:}")
    private String endpoint;

    @Value("${aliyun.oss.bucket:}")
    private String bucketName;

    @Value("${aliyun.oss.outer.domain:}")
    private String outerDomain;

    public String getAccessKeyId() {
        return accessKeyId;
    }

    public String getAccessKeySecret() {
        return accessKeySecret;
    }

    public String getEndpoint() {
        return endpoint;
    }

    public String getBucketName() {
        return bucketName;
    }

    public String getOuterDomain() {
        return outerDomain;
    }
}
