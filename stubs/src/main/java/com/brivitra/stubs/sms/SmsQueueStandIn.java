// Stand-in for the SMS sending service that consumes the SMS queue in Redis; reached through the setting sms.queue.name (the list the program pushes to).
package com.brivitra.stubs.sms;

import java.util.concurrent.TimeUnit;

import javax.annotation.PostConstruct;
import javax.annotation.PreDestroy;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.data.redis.core.StringRedisTemplate;
import org.springframework.stereotype.Component;

/**
 * 短信服务替身：取出队列中的短信，不真正发送，按手机号记入 Redis 哈希 sms:stand-in:sent 并写日志
 */
@Component
public class SmsQueueStandIn {

    private static final Logger log = LoggerFactory.getLogger(SmsQueueStandIn.class);

    @Autowired
    private StringRedisTemplate redisTemplate;

    @Value("${sms.queue.name:ronglian_sfyz_sms}")
    private String queueName;

    private volatile boolean running;

    private Thread worker;

    @PostConstruct
    public void start() {
        running = true;
        worker = new Thread(this::consume, "sms-stand-in");
        worker.setDaemon(true);
        worker.start();
    }

    @PreDestroy
    public void stop() {
        running = false;
        worker.interrupt();
    }

    private void consume() {
        while (running) {
            try {
                String message = redisTemplate.opsForList().leftPop(queueName, 1, TimeUnit.SECONDS);
                if (message != null) {
                    com.alibaba.fastjson.JSONObject msg = com.alibaba.fastjson.JSON.parseObject(message);
                    // Each put on the same rec_num replaces the earlier entry, so only the latest
                    // message per number is kept, whereas a real sending service would deliver
                    // every message.
                    redisTemplate.opsForHash().put("sms:stand-in:sent", String.valueOf(msg.get("rec_num")), message);
                    log.info("SMS stand-in sent to {}: {}", msg.get("rec_num"), message);
                }
            } catch (Exception e) {
                if (!running) {
                    return;
                }
                log.warn("SMS stand-in: {}", e.getMessage());
                try {
                    Thread.sleep(1000);
                } catch (InterruptedException ie) {
                    return;
                }
            }
        }
    }
}
