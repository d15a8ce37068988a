/*
 * Holds MQTT connection settings read from properties, each empty when unset, and derives the
 * connection password from the group id and secret key.
 */
package com.brivitra.domain.payment.service.config;

import com.brivitra.commons.exception.BaseException;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.stereotype.Component;

@Component
public class MqttConfig {

    private static final Logger log = LoggerFactory.getLogger(MqttConfig.class);

    /**
     * Keys have no prefix; for example, the broker address comes from the property "broker".
     */
    @Value("${broker:}")
    private String broker;
    @Value("${mqttAccessKey:}")
    private String accessKey;
    @Value("${mqttSecretKey:}")
    private String secretKey;
    @Value("${topic:}")
    private String topic;
    @Value("${groupId:}")
    private String groupId;

    private String username;
    private String password;

    /**
     * Returns the access key as the username.
     */
    public String getUsername() {
        return accessKey;
    }

    /**
     * Computed once by MacSignature from groupId and secretKey, then cached in the field. A
     * signing failure is logged and rethrown as a BaseException with an empty code.
     */
    public String getPassword() {
        if (password  == null || password == "") {
            try {
                password = MacSignature.macSignature(groupId, secretKey);
            } catch (Exception e) {
                log.error(e.getMessage(), e);
                throw new BaseException("", "mqtt password 计算失败，请核实示例云配置");
            }
        }
        return password;
    }

    public String getBroker() {
        return broker;
    }

    public String getAccessKey() {
        return accessKey;
    }

    public String getSecretKey() {
        return secretKey;
    }

    public String getTopic() {
        return topic;
    }

    public String getGroupId() {
        return groupId;
    }
}
