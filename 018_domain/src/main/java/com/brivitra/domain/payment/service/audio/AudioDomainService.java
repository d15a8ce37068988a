/*
 * Manages cloud speaker devices and their bindings to payment QR codes. init registers a device by
 * its number once. binding checks that the QR code and the device both exist and that the QR code
 * has no binding yet, then saves a new AudioQrcodeRef. enable, disable, edit and delete each first
 * load the binding by id and fail if it is absent. The first three then change it through the ref
 * repository, while delete removes the row through AudioQrcodeRefCommonMapper. A device must be
 * registered through init before it can be bound or used in an edit, since both look it up by
 * device number.
 */
package com.brivitra.domain.payment.service.audio;

import com.brivitra.domain.payment.model.audio.AudioId;
import com.brivitra.domain.payment.model.audio.AudioQrcodeRefId;
import com.brivitra.domain.payment.model.audio.AudioQrcodeRefStatus;
import com.brivitra.domain.payment.model.audio.Audio;
import com.brivitra.domain.payment.model.audio.AudioQrcodeRef;
import com.brivitra.domain.payment.model.audio.AudioQrcodeRefRepository;
import com.brivitra.domain.payment.model.audio.AudioRepository;
import com.brivitra.domain.payment.qrcode.QrcodeId;
import com.brivitra.domain.payment.service.pay.merchant.model.Qrcode;
import com.brivitra.domain.payment.service.pay.merchant.model.QrcodeRepository;
import com.brivitra.payment.dal.mapper.AudioQrcodeRefCommonMapper;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;
import org.springframework.util.Assert;

/**
 * 云音响领域服务
 *
 **/
@Component
public class AudioDomainService {

    private final AudioRepository audioRepository;

    private final AudioQrcodeRefRepository audioQrcodeRefRepository;

    private final QrcodeRepository qrcodeRepository;

    /**
     * Used only by audioQrcodeDelete, which removes a binding row by its raw id instead of going
     * through the ref repository.
     */
    private final AudioQrcodeRefCommonMapper audioQrcodeRefCommonMapper;

    @Autowired
    public AudioDomainService(AudioRepository audioRepository, AudioQrcodeRefRepository audioQrcodeRefRepository,
                              QrcodeRepository qrcodeRepository,
        AudioQrcodeRefCommonMapper audioQrcodeRefCommonMapper) {

        this.audioRepository = audioRepository;
        this.audioQrcodeRefRepository = audioQrcodeRefRepository;
        this.qrcodeRepository = qrcodeRepository;
        this.audioQrcodeRefCommonMapper = audioQrcodeRefCommonMapper;
    }

    /**
     * 初始化设备
     * @param deviceNum 厂家设备编号
     */
    public void init(String deviceNum) {
        // Looking up first makes init idempotent: calling it twice with the same device number
        // creates and saves only one Audio.
        Audio audio = audioRepository.fromDeviceNum(deviceNum);
        if (audio == null) {
            audio = new Audio(deviceNum);
            audioRepository.save(audio);
        }
    }

    /**
     *  绑定二维码
     * @param qrcodeId 二维码id
     * @param deviceNum 云音响设备号
     */
    public AudioQrcodeRefId binding(QrcodeId qrcodeId, String deviceNum, Integer status) {
        // The return value is ignored; the call is there to fail with IllegalArgumentException
        // when the QR code id is unknown, before any binding is built.
        getQrcode(qrcodeId);
        Audio audio = getAudio(deviceNum);
        // One binding per QR code: any existing ref for this QR code, whatever its status, blocks
        // a new one.
        AudioQrcodeRef audioQrcodeRef = audioQrcodeRefRepository.fromQrcodeId(qrcodeId);
        if (audioQrcodeRef != null) {
            throw new IllegalStateException("该二维码已经绑定 请勿重新绑定");
        }
        audioQrcodeRef = new AudioQrcodeRef(audio.getId(), qrcodeId, deviceNum);
        if (status != null) {
            // The Integer is narrowed with byteValue before the lookup, so only values in byte
            // range map as written; 300, for example, becomes 44.
            AudioQrcodeRefStatus audioQrcodeRefStatus = AudioQrcodeRefStatus.fromCode(status.byteValue());
            audioQrcodeRef.setStatus(audioQrcodeRefStatus);
        }
        audioQrcodeRefRepository.save(audioQrcodeRef);
        return audioQrcodeRef.getId();
    }

    /**
     * 绑定关系启用
     * @param audioQrcodeRefId
     */
    public void audioQrcodeEnable(AudioQrcodeRefId audioQrcodeRefId) {
        AudioQrcodeRef audioQrcodeRef = getAudioQrcodeRef(audioQrcodeRefId);
        audioQrcodeRef.enable();
        audioQrcodeRefRepository.update(audioQrcodeRef);
    }

    /**
     * 绑定关系禁用
     * @param audioQrcodeRefId
     */
    public void audioQrcodeDisable(AudioQrcodeRefId audioQrcodeRefId) {
        AudioQrcodeRef audioQrcodeRef = getAudioQrcodeRef(audioQrcodeRefId);
        audioQrcodeRef.disable();
        audioQrcodeRefRepository.update(audioQrcodeRef);
    }

    /**
     * 绑定关系修改
     * @param audioQrcodeRefId
     * @param deviceNum 云音响设备号
     */
    public void audioQrcodeEdit(AudioQrcodeRefId audioQrcodeRefId,String deviceNum) {
        // The device is resolved before the ref, so a bad device number fails before the binding
        // is touched; edit receives both the device's id and its number.
        Audio audio = getAudio(deviceNum);
        AudioQrcodeRef audioQrcodeRef = getAudioQrcodeRef(audioQrcodeRefId);
        audioQrcodeRef.edit(audio.getId(),deviceNum);
        audioQrcodeRefRepository.update(audioQrcodeRef);
    }

    /**
     * 绑定关系删除
     * @param audioQrcodeRefId
     */
    public void audioQrcodeDelete(AudioQrcodeRefId audioQrcodeRefId){
       // Existence check only: an unknown id throws IllegalArgumentException and the delete never
       // runs.
       getAudioQrcodeRef(audioQrcodeRefId);
       audioQrcodeRefCommonMapper.deleteAudioQrcodeRef(audioQrcodeRefId.getId());
    }

    /**
     * Each of these three helpers loads by key and turns a missing result into an
     * IllegalArgumentException from Assert.notNull carrying the given message.
     */
    private Qrcode getQrcode(QrcodeId qrcodeId) {
        Qrcode qrcode = qrcodeRepository.fromId(qrcodeId);
        Assert.notNull(qrcode, "支付二维码不存在");
        return qrcode;
    }

    private Audio getAudio(String deviceNum) {
        Audio audio = audioRepository.fromDeviceNum(deviceNum);
        Assert.notNull(audio, "设备不存在");
        return audio;
    }

    private AudioQrcodeRef getAudioQrcodeRef(AudioQrcodeRefId audioQrcodeRefId) {
        AudioQrcodeRef audioQrcodeRef = audioQrcodeRefRepository.fromId(audioQrcodeRefId);
        Assert.notNull(audioQrcodeRef, "支付二维码与云音响绑定关系不存在");
        return audioQrcodeRef;
    }

}
