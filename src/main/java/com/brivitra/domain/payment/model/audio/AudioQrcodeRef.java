/*
 * Entity binding one cloud speaker to one payment QR code. It has an enable/disable status and
 * uses the device number as the device's message sub-topic.
 */
package com.brivitra.domain.payment.model.audio;

import com.brivitra.dddbase.Entity;
import com.brivitra.domain.payment.qrcode.QrcodeId;
import lombok.Getter;
import lombok.Setter;

/**
 * 云音响与支付二维码的绑定
 */
@Getter
public class AudioQrcodeRef extends Entity<AudioQrcodeRefId> {

    private AudioId audioId;
    private QrcodeId qrcodeId;
    /** 设备号 */
    private String deviceNum;
    /**
     * The setter lets the repository restore a stored status. New bindings start enabled.
     */
    @Setter
    private AudioQrcodeRefStatus status = AudioQrcodeRefStatus.ENABLE;

    public AudioQrcodeRef(AudioId audioId, QrcodeId qrcodeId, String deviceNum) {
        this.audioId = audioId;
        this.qrcodeId = qrcodeId;
        this.deviceNum = deviceNum;
    }

    public void enable() {
        this.status = AudioQrcodeRefStatus.ENABLE;
    }

    public void disable() {
        this.status = AudioQrcodeRefStatus.DISABLE;
    }

    /**
     * Moves the binding to another device while the QR code stays the same.
     */
    public void edit(AudioId audioId, String deviceNum) {
        this.audioId = audioId;
        this.deviceNum = deviceNum;
    }

    /**
     * 设备订阅的点对点子主题：设备号
     */
    public String getMqSecondTopic() {
        return deviceNum;
    }
}
