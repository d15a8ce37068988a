/*
 * Creates and starts the payment message producer from the name-server address and producer group
 * properties, both of which default to empty.
 */
package com.brivitra.merchant.config;

import org.apache.commons.lang3.StringUtils;
import org.apache.rocketmq.client.producer.DefaultMQProducer;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.context.annotation.Bean;

/**
 * rocketMQ配置
 */
public class RocketMQProducerConfig {

    private static final Logger log = LoggerFactory.getLogger(RocketMQProducerConfig.class);

    @Value("${spring.rocketMQ.namesrvAddr:}")
    private String namesrvAddr;

    @Value("${rocketMQ.producerGroup.payment:}")
    private String producerGroup;


    @Bean(name = "paymentMQProducer")
    public DefaultMQProducer paymentMQProducer() {
        DefaultMQProducer defaultMQProducer = null;
        log.info("paymentMQProducer initialize! producerGroup = {}，namesrvAddr = {}", producerGroup, namesrvAddr);
        try {
            // If either value is blank, no producer is created and the bean is null.
            if(!StringUtils.isBlank(producerGroup) && !StringUtils.isBlank(namesrvAddr)){
                defaultMQProducer =  new DefaultMQProducer(producerGroup);
                defaultMQProducer.setNamesrvAddr(namesrvAddr);
                // Using the current time as the instance name keeps this producer's client
                // instance apart from others in the same process.
                defaultMQProducer.setInstanceName(String.valueOf(System.currentTimeMillis()));
                defaultMQProducer.start();
                log.info("paymentMQProducer start success!");
            }
        } catch (Exception e) {
            log.error("初始化rocketmq异常...",e);
            e.printStackTrace();
        }
        // After a failed start this returns the created but unstarted producer, since the
        // exception is only logged; null comes only from blank settings.
        return defaultMQProducer;
    }


}
