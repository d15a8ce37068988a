/*
 * Manages speaker devices identified by a device number and their bindings to payment QR codes.
 * `init` registers a device only when none is stored for that number. `binding` requires both the
 * QR code and the device to exist and refuses a QR code that already has a binding. Enable,
 * disable, edit and delete each load the binding by id first, so an unknown id fails before any
 * write. Lookup failures come from Spring's Assert as IllegalArgumentException, while a duplicate
 * binding throws IllegalStateException.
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

@Component
public class AudioDomainService {

    private final AudioRepository audioRepository;
    private final AudioQrcodeRefRepository audioQrcodeRefRepository;
    private final QrcodeRepository qrcodeRepository;
    private final AudioQrcodeRefCommonMapper audioQrcodeRefCommonMapper;

    @Autowired
    public AudioDomainService(AudioRepository audioRepository, AudioQrcodeRefRepository audioQrcodeRefRepository, QrcodeRepository qrcodeRepository,
                              AudioQrcodeRefCommonMapper audioQrcodeRefCommonMapper) {
        this.audioRepository = audioRepository;
        this.audioQrcodeRefRepository = audioQrcodeRefRepository;
        this.qrcodeRepository = qrcodeRepository;
        this.audioQrcodeRefCommonMapper = audioQrcodeRefCommonMapper;
    }

    /**
     * 设备初始化
     */
    public void init(String deviceNum) {
        // Repeat calls with the same device number find the stored device and write nothing, so
        // init can be called at every device start.
        Audio audio = audioRepository.fromDeviceNum(deviceNum);
        if (audio == null) {
            audio = new Audio(deviceNum);
            audioRepository.save(audio);
        }
    }

    /**
     * 绑定设备
     */
    public AudioQrcodeRefId binding(QrcodeId qrcodeId, String deviceNum, Integer status) {
        // Called only for its not-null check; the returned QR code is unused, but a missing one
        // aborts before the device or any binding is looked up.
        getQrcode(qrcodeId);
        Audio audio = getAudio(deviceNum);

        // Any existing row for this QR code blocks a new binding, whatever its status, so a QR
        // code can gain at most one binding through this method.
        AudioQrcodeRef audioQrcodeRef = audioQrcodeRefRepository.fromQrcodeId(qrcodeId);
        if (audioQrcodeRef != null) {
            throw new IllegalStateException("该二维码已经绑定 请勿重新绑定");
        }
        audioQrcodeRef = new AudioQrcodeRef(audio.getId(), qrcodeId, deviceNum);
        // A null status keeps whatever status the AudioQrcodeRef constructor sets. Otherwise the
        // Integer is narrowed to a byte before fromCode, so 1 maps to code 1 and 257 also becomes
        // 1.
        if (status != null) {
            AudioQrcodeRefStatus audioQrcodeRefStatus = AudioQrcodeRefStatus.fromCode(status.byteValue());
            audioQrcodeRef.setStatus(audioQrcodeRefStatus);
        }
        audioQrcodeRefRepository.save(audioQrcodeRef);
        return audioQrcodeRef.getId();
    }

    /**
     * 启用绑定关系
     */
    public void audioQrcodeEnable(AudioQrcodeRefId audioQrcodeRefId) {
        // The state change is made on the loaded domain object and only reaches storage through
        // the update call that follows.
        AudioQrcodeRef audioQrcodeRef = getAudioQrcodeRef(audioQrcodeRefId);
        audioQrcodeRef.enable();
        audioQrcodeRefRepository.update(audioQrcodeRef);
    }

    /**
     * 禁用绑定关系
     */
    public void audioQrcodeDisable(AudioQrcodeRefId audioQrcodeRefId) {
        AudioQrcodeRef audioQrcodeRef = getAudioQrcodeRef(audioQrcodeRefId);
        audioQrcodeRef.disable();
        audioQrcodeRefRepository.update(audioQrcodeRef);

    }

    /**
     * 编辑绑定关系
     */
    public void audioQrcodeEdit(AudioQrcodeRefId audioQrcodeRefId, String deviceNum) {
        // The target device is resolved before the binding, so an unknown device number fails
        // without touching the binding. The QR code side of the binding stays as it was.
        Audio audio = getAudio(deviceNum);
        AudioQrcodeRef audioQrcodeRef = getAudioQrcodeRef(audioQrcodeRefId);
        audioQrcodeRef.edit(audio.getId(), deviceNum);
        audioQrcodeRefRepository.update(audioQrcodeRef);
    }

    /**
     * 删除绑定关系
     */
    public void audioQrcodeDelete(AudioQrcodeRefId audioQrcodeRefId) {
        // Loaded only so an unknown id fails with the not-found message. The row is then removed
        // through the mapper by its raw id rather than through the repository.
        getAudioQrcodeRef(audioQrcodeRefId);
        audioQrcodeRefCommonMapper.deleteAudioQrcodeRef(audioQrcodeRefId.getId());
    }

    private Qrcode getQrcode(QrcodeId qrcodeId) {
        Qrcode qrcode = qrcodeRepository.fromId(qrcodeId);
        // Spring's Assert.notNull throws IllegalArgumentException carrying this message when the
        // repository returns null. The other two lookup helpers below work the same way.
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
