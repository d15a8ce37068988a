/*
 * Publishes text messages to an MQTT broker through one lazily created Paho client shared by all
 * pushes. The first push builds and connects the client under the instance lock, and later pushes
 * reuse it while publishing outside the lock. Any setup or publish failure is logged and
 * swallowed, not passed to the caller.
 */
package com.brivitra.domain.payment.service.config;

import org.eclipse.paho.client.mqttv3.IMqttDeliveryToken;
import org.eclipse.paho.client.mqttv3.MqttCallbackExtended;
import org.eclipse.paho.client.mqttv3.MqttClient;
import org.eclipse.paho.client.mqttv3.MqttConnectOptions;
import org.eclipse.paho.client.mqttv3.MqttException;
import org.eclipse.paho.client.mqttv3.MqttMessage;
import org.eclipse.paho.client.mqttv3.persist.MemoryPersistence;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component
public class MqttClientConfig {
    private final static Logger log = LoggerFactory.getLogger(MqttClientConfig.class);

    private final MqttConfig mqttConfig;
    /**
     * Written only while holding the lock in push, and reset to null when connecting fails.
     */
    private MqttClient sampleMqttClient;
    /**
     * Base topic copied from MqttConfig by init; null before the first init.
     */
    private String topic = null;

    @Autowired
    public MqttClientConfig(MqttConfig mqttConfig) {
        this.mqttConfig = mqttConfig;
    }

    public void push(String secondTopic, String message) {
        MqttMessage mqttMessage = new MqttMessage(message.getBytes());
        // QoS 2 asks for exactly-once delivery.
        mqttMessage.setQos(2);
        try {
            // Pushes connect until one succeeds. Later pushes reuse the same client.
            MqttClient client;
            synchronized (this) {
                if (sampleMqttClient == null) {
                    init();
                }
                client = sampleMqttClient;
            }
            // Point-to-point topic: base "t", group "G" and second topic "dev1" give
            // "t/p2p/G@@@dev1".
            client.publish(topic + "/p2p/" + mqttConfig.getGroupId() + "@@@" + secondTopic, mqttMessage);
        } catch (Exception e) {
            log.error("mqtt 消息发布失败", e);
        }
    }

    private void init() throws Exception {
        String broker = "tcp://" + mqttConfig.getBroker();
        // The id suffix is fixed, so every client of the same group connects with the same id.
        String clientId = mqttConfig.getGroupId() + "@@@test";
        String acessKey = mqttConfig.getAccessKey();

        topic = mqttConfig.getTopic();

        MemoryPersistence persistence = new MemoryPersistence();
        try {
            sampleMqttClient = new MqttClient(broker, clientId, persistence);
        } catch (MqttException e) {
            log.error("出错", e);
            throw e;
        }


        MqttConnectOptions connOpts = new MqttConnectOptions();
        System.out.println("Connecting to broker: " + broker);
        connOpts.setUserName(acessKey);
        connOpts.setServerURIs(new String[]{broker});
        // getPassword derives the password on first use and may throw.
        connOpts.setPassword(mqttConfig.getPassword().toCharArray());
        connOpts.setCleanSession(true);
        connOpts.setKeepAliveInterval(90);
        // Once connected, the client reconnects on its own after drops, because push never
        // reinitializes a non-null client.
        connOpts.setAutomaticReconnect(true);

        sampleMqttClient.setCallback(new MqttCallbackExtended() {
            @Override
            public void connectComplete(boolean reconnect, String serverURI) {
                log.info("mqtt 连接成功");
            }

            @Override
            public void connectionLost(Throwable throwable) {
                log.info("mqtt 连接断开");
            }

            @Override
            public void messageArrived(String topic, MqttMessage mqttMessage) throws Exception {
                log.info("mqtt 接收到消息:" + topic + "------" + new String(mqttMessage.getPayload()));
            }

            @Override
            public void deliveryComplete(IMqttDeliveryToken iMqttDeliveryToken) {
            }
        });

        try {
            sampleMqttClient.connect(connOpts);
        } catch (MqttException e) {
            // Closes the half-built client and clears the field, so the next push calls init again
            // instead of publishing through an unconnected client.
            MqttClient failed = sampleMqttClient;
            sampleMqttClient = null;
            try {
                failed.close();
            } catch (MqttException ignored) {
            }
            throw e;
        }
    }
}
