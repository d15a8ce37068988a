/*
 * Holds the payment topic and two tag names for RocketMQ messages, each read from properties and
 * empty when unset.
 */
package com.brivitra.domain.payment.service.config;

import org.springframework.beans.factory.annotation.Value;
import org.springframework.stereotype.Component;

@Component
public class RocketMQConfig {

    @Value("${rocketMQ.topic.payment:}")
    private String topicPayment;
    @Value("${rocketMQ.tags.payment.realtime.statistics:}")
    private String realtimePaymentStatistics;
    /**
     * Read from its own property, so this tag can differ from the statistics tag above.
     */
    @Value("${rocketMQ.tags.count.payment.realtime.statistics:}")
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
