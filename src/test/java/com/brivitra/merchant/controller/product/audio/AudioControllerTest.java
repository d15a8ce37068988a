/*
 * Runs the full application on a random port and drives the speaker endpoints with JSON posts
 * through PaySeed, which seeds a merchant with a QR code and logs it in. A device is initialised
 * without a session, then bound to the seeded code, switched off and on, moved to a second device
 * and unbound. Each step is checked against its in_audio_qrcode_ref row. The push test connects
 * its own Paho MQTT client to the broker named by the broker property and checks that
 * MqttClientConfig.push delivers the payload on the device's topic.
 */
package com.brivitra.merchant.controller.product.audio;

import static org.assertj.core.api.Assertions.assertThat;

import com.brivitra.domain.payment.service.config.MqttClientConfig;
import com.brivitra.merchant.controller.pay.PaySeed;
import com.brivitra.merchant.main.MerchantWebApiApplication;

import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.TimeUnit;

import org.eclipse.paho.client.mqttv3.MqttClient;
import org.eclipse.paho.client.mqttv3.persist.MemoryPersistence;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.boot.test.web.client.TestRestTemplate;
import org.springframework.core.env.Environment;
import org.springframework.jdbc.core.JdbcTemplate;

/**
 * Cloud speakers: a device is initialised, bound to a QR code of the session merchant, switched, moved and unbound;
 * a paid order's message reaches the device over MQTT (Mosquitto on this machine).
 */
@SpringBootTest(classes = MerchantWebApiApplication.class, webEnvironment = SpringBootTest.WebEnvironment.RANDOM_PORT)
class AudioControllerTest {

    @Autowired
    private TestRestTemplate rest;
    @Autowired
    private JdbcTemplate jdbc;
    @Autowired
    private MqttClientConfig mqttClientConfig;
    @Autowired
    private Environment env;

    /**
     * Rebuilt before each test, so every test works on its own seeded merchant and code.
     */
    private PaySeed seed;
    private String device;

    @BeforeEach
    void seed() {
        seed = new PaySeed(jdbc, rest, "50501", "50502", "50503", "50504", "50505", "50506", "50507");
        // A 16-character number taken from the clock, e.g. a remainder of 123456789 gives
        // 0000000123456789, so tests do not share one device number.
        device = String.format("%016d", System.nanoTime() % 10_000_000_000_000_000L);
    }

    private String init(String deviceNum) {
        // Posts with no cookie, because device initialisation is called without a merchant
        // session.
        return seed.post(null, "/audio/init", "{\"deviceNum\":\"" + deviceNum + "\"}");
    }

    @Test
    void speakerIsBoundSwitchedMovedAndUnbound() {
        // The init answer carries the broker address and a password for the device.
        assertThat(init(device)).contains("\"success\":true").contains(env.getProperty("broker")).contains("\"password\"");
        String cookie = seed.login("m");
        String bound = seed.post(cookie, "/audio/qrcode/binding", "{\"qrcodeId\":" + seed.qrcode + ",\"deviceNum\":\"" + device + "\"}");
        assertThat(bound).contains("\"success\":true");
        long ref = jdbc.queryForObject("SELECT id FROM in_audio_qrcode_ref WHERE qrcode_id = ?", Long.class, seed.qrcode);

        assertThat(seed.post(cookie, "/audio/qrcode/detail", "{\"qrcodeId\":" + seed.qrcode + "}")).contains(device).contains("码" + seed.tag);
        assertThat(seed.post(cookie, "/audio/qrcode/binding-info", "{\"deviceNum\":\"" + device + "\"}")).contains("码" + seed.tag);

        assertThat(seed.post(cookie, "/audio/qrcode/disable", "{\"id\":" + ref + "}")).contains("\"success\":true");
        assertThat(jdbc.queryForObject("SELECT status FROM in_audio_qrcode_ref WHERE id = ?", Integer.class, ref)).isEqualTo(0);
        seed.post(cookie, "/audio/qrcode/enable", "{\"id\":" + ref + "}");
        assertThat(jdbc.queryForObject("SELECT status FROM in_audio_qrcode_ref WHERE id = ?", Integer.class, ref)).isEqualTo(1);

        // Same first 15 characters with a final Z. It is initialised before the edit, which moves
        // the binding to it.
        String other = device.substring(0, 15) + "Z";
        init(other);
        assertThat(seed.post(cookie, "/audio/qrcode/edit", "{\"id\":" + ref + ",\"deviceNum\":\"" + other + "\"}")).contains("\"success\":true");
        assertThat(jdbc.queryForObject("SELECT device_num FROM in_audio_qrcode_ref WHERE id = ?", String.class, ref)).isEqualTo(other);

        assertThat(seed.post(cookie, "/audio/qrcode/delete", "{\"id\":" + ref + "}")).contains("\"success\":true");
        assertThat(jdbc.queryForObject("SELECT COUNT(*) FROM in_audio_qrcode_ref WHERE id = ?", Integer.class, ref)).isZero();
    }

    @Test
    void bindingRefusesASecondBindingAnUnknownDeviceAndABadDeviceNumber() {
        String cookie = seed.login("m");
        // Binding before init is refused because the device is unknown.
        String unknown = seed.post(cookie, "/audio/qrcode/binding", "{\"qrcodeId\":" + seed.qrcode + ",\"deviceNum\":\"" + device + "\"}");
        assertThat(unknown).contains("\"success\":false").contains("设备不存在");

        init(device);
        seed.post(cookie, "/audio/qrcode/binding", "{\"qrcodeId\":" + seed.qrcode + ",\"deviceNum\":\"" + device + "\"}");
        assertThat(seed.post(cookie, "/audio/qrcode/binding", "{\"qrcodeId\":" + seed.qrcode + ",\"deviceNum\":\"" + device + "\"}"))
                .contains("\"success\":false").contains("已经绑定");
        // This id is 16 characters long like the generated ones, yet it is refused on format.
        assertThat(init("lower-case-dev01")).contains("\"success\":false").contains("设备号格式不匹配");
    }

    @Test
    void pushReachesTheDeviceTopicOnTheBroker() throws Exception {
        // Capacity one: the first message is kept and offer drops any later ones.
        BlockingQueue<String> received = new ArrayBlockingQueue<>(1);
        MqttClient device = new MqttClient("tcp://" + env.getProperty("broker"), "audio-test-" + System.nanoTime(), new MemoryPersistence());
        device.connect();
        try {
            // Point-to-point topic: with topic t, groupId g and device 0000000123456789 it reads
            // t/p2p/g@@@0000000123456789.
            String topic = env.getProperty("topic") + "/p2p/" + env.getProperty("groupId") + "@@@" + this.device;
            // The subscription is made before push; otherwise the message could pass before the
            // client listens.
            device.subscribe(topic, 2, (t, message) -> received.offer(new String(message.getPayload())));
            mqttClientConfig.push(this.device, "收款10.00元");
            // poll waits up to ten seconds and answers null on timeout, which fails the equality.
            assertThat(received.poll(10, TimeUnit.SECONDS)).isEqualTo("收款10.00元");
        } finally {
            device.disconnect();
            device.close();
        }
    }
}
