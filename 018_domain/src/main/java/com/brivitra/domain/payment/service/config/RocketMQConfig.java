/*
 * Exposes the payment topic and two realtime payment statistics tag names, injected by Spring from
 * rocketMQ properties and read through plain getters.
 */
package com.brivitra.domain.payment.service.config;

import org.springframework.beans.factory.annotation.Value;
import org.springframework.stereotype.Component;

@Component
public class RocketMQConfig {

    /**
     * Each field falls back to the literal default after the colon when its property is not set,
     * so a missing key does not stop startup.
     */
    @Value("${rocketMQ.topic.payment:''}")
    private String topicPayment;

    @Value("${rocketMQ.tags.payment.realtime.statistics:''}")
    private String realtimePaymentStatistics;

    @Value("${rocketMQ.tags.count.payment.realtime.statistics:''}")
    private String realtimePaymentStatisticsTagsCount;

    public String getTopicPayment() {
        return topicPayment;
    }

    public String getRealtimePaymentStatistics() {
        return realtimePaymentStatistics;
    }

    public String getRealtimePaymentStatisticsTagsCount() {
        return realtimePaymentStatisticsTagsCount;
    }
}
