/*
 * Holds the push-message app id and secret, read from JVM system properties, plus a fixed service
 * URL. getInstance creates one shared instance lazily. It uses double-checked locking on the
 * volatile field, so concurrent first calls still build only one instance. The public constructor
 * still allows separate instances to be made directly.
 */
package com.brivitra.domain.payment.service.config;

import org.springframework.util.Assert;

/**
 * 消息推送 配置文件
 *
 **/
public class PushMessageConfig {

    private String pushMessageAppid;
    private String pushMessageSecret;
    private String pushMessageServiceUrl = "http://203.0.113.10:8080/api/";

    private static volatile PushMessageConfig instance = null;

    /**
     * Fails with IllegalArgumentException if either system property is missing, so both must be
     * set before the first getInstance call; after a failure instance stays null and the next call
     * tries again.
     */
    public PushMessageConfig() {
        String pushMessageAppid = System.getProperty("push-message-appid");
        Assert.notNull(pushMessageAppid, "平台未配置 消息推送appid");
        String pushMessageSecret = System.getProperty("push-message-appsecret");
        Assert.notNull(pushMessageSecret, "平台未配置 消息推送secret");
        this.pushMessageAppid = pushMessageAppid;
        this.pushMessageSecret = pushMessageSecret;
    }

    public static PushMessageConfig getInstance() {
        if (instance == null) {
            synchronized (PushMessageConfig.class) {
                if (instance == null) {
                    instance = new PushMessageConfig();
                }
            }
        }
        return instance;
    }

    public String getPushMessageAppid() {
        return pushMessageAppid;
    }

    public String getPushMessageSecret() {
        return pushMessageSecret;
    }

    public String getPushMessageServiceUrl() {
        return pushMessageServiceUrl;
    }
}
