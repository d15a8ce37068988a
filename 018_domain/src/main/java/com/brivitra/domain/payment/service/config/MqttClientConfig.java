/*
 * Publishes text messages over MQTT through one lazily created Paho client. The first push call
 * builds the client from MqttConfig (broker, group id, access key, derived password and base
 * topic) and connects it, and later calls reuse it. Creation happens under the instance lock, so
 * concurrent first pushes connect only once, while publishing runs outside the lock. Publish and
 * connect failures are logged, not thrown.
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

    private static final Logger log = LoggerFactory.getLogger(MqttClientConfig.class);

    private final MqttConfig mqttConfig;

    /**
     * Null until init succeeds, and reset to null when init fails so that the next push tries
     * again.
     */
    private MqttClient sampleMqttClient;

    /**
     * Base topic, copied from MqttConfig during init; push puts it at the front of every
     * destination.
     */
    private String topic = null;

    @Autowired
    public MqttClientConfig(MqttConfig mqttConfig) {
        this.mqttConfig = mqttConfig;
    }

    /**
     * The destination joins the base topic, a fixed point-to-point segment and secondTopic, and
     * QoS 2 asks the broker for exactly-once delivery. Connection and publish exceptions,
     * including init failures, end in the outer catch and are only logged, so the caller gets no
     * exception for a dropped message.
     */
    public void push(String secondTopic,String message){
        MqttMessage mqttMessage = new MqttMessage(message.getBytes());
        mqttMessage.setQos(2);
        try {
            synchronized (this) {
                if (sampleMqttClient == null) {
                    try {
                        init();
                    } catch (Exception e) {
                        // The client may already exist when connect or password derivation fails,
                        // so it is closed and cleared to keep a half-built client from being
                        // reused.
                        MqttClient failed = sampleMqttClient;
                        sampleMqttClient = null;
                        if (failed != null) {
                            failed.close();
                        }
                        throw e;
                    }
                }
            }
            sampleMqttClient.publish(topic + "/p2p/GID_pay_audio@@@"+secondTopic, mqttMessage);
        } catch (Exception e) {
            log.error("mqtt 消息发布失败",e);
        }
    }

    /**
     * Called only from push while the lock is held. The options use a clean session, a 90-second
     * keep-alive and automatic reconnect, and the callback only logs connection events and
     * incoming messages.
     */
    private void init() throws Exception {
        String broker = "tcp://" + mqttConfig.getBroker();
        String clientId = mqttConfig.getGroupId() + "@@@test";
        mqttConfig.getSecretKey();
        String acessKey = mqttConfig.getAccessKey();
        topic = mqttConfig.getTopic();
        MemoryPersistence persistence = new MemoryPersistence();
        try {
            sampleMqttClient = new MqttClient(broker, clientId, persistence);
        } catch (MqttException e) {
            e.printStackTrace();
            throw e;
        }
        MqttConnectOptions connOpts = new MqttConnectOptions();
        System.out.println("Connecting to broker: " + broker);
        connOpts.setUserName(acessKey);
        connOpts.setServerURIs(new String[]{broker});
        connOpts.setPassword(mqttConfig.getPassword().toCharArray());
        connOpts.setCleanSession(true);
        connOpts.setKeepAliveInterval(90);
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
                log.info("mqtt 接收到消息:" + topic+"------"+new String(mqttMessage.getPayload()));
            }

            @Override
            public void deliveryComplete(IMqttDeliveryToken iMqttDeliveryToken) {

            }
        });
        // Blocks until connected or throws; if it throws, push discards the client.
        sampleMqttClient.connect(connOpts);
    }
}
