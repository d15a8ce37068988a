/*
 * Application service for audio devices that turns command objects into calls on
 * AudioDomainService. Initialising a device passes its number to the domain service and returns a
 * result filled from MqttConfig. The other operations bind a QR code to a device and then enable,
 * disable, move or delete that binding by its reference id. The class keeps only its two injected
 * collaborators. Binding comes first, since the later commands carry the reference id it returns.
 */
package com.brivitra.audio.application;

import com.brivitra.audio.application.command.AudioInitCommand;
import com.brivitra.audio.application.command.AudioQrcodeBindingCommand;
import com.brivitra.audio.application.command.AudioQrcodeDeleteCommand;
import com.brivitra.audio.application.command.AudioQrcodeDisableCommand;
import com.brivitra.audio.application.command.AudioQrcodeEditCommand;
import com.brivitra.audio.application.command.AudioQrcodeEnableCommand;
import com.brivitra.audio.application.result.AudioInitResult;
import com.brivitra.audio.application.result.AudioQrcodeBindingResult;
import com.brivitra.commons.BeanUtils;
import com.brivitra.domain.payment.model.audio.AudioQrcodeRefId;
import com.brivitra.domain.payment.service.audio.AudioDomainService;
import com.brivitra.domain.payment.service.config.MqttConfig;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class AudioApplication {

    private final AudioDomainService audioDomainService;
    private final MqttConfig mqttConfig;

    /**
     * Both collaborators come in through the constructor and are held in final fields.
     */
    @Autowired
    public AudioApplication(AudioDomainService audioDomainService, MqttConfig mqttConfig) {
        this.audioDomainService = audioDomainService;
        this.mqttConfig = mqttConfig;
    }

    /**
     * 音响初始化
     *
     * @param command
     * @return
     */
    public AudioInitResult audioInit(AudioInitCommand command) {
        AudioInitResult result = new AudioInitResult();
        // Init runs before anything is copied, so an exception thrown here ends the call and no
        // result is returned.
        audioDomainService.init(command.getDeviceNum());
        // The result holds no data from the device; its values come only from MqttConfig through
        // BeanUtils.convertBean.
        BeanUtils.convertBean(mqttConfig,result);
        return result;
    }

    /**
     * 音响二维码绑定，返回中间表ID
     *
     * @param command
     * @return
     */
    public AudioQrcodeBindingResult audioQrcodeBinding(AudioQrcodeBindingCommand command) {
        AudioQrcodeBindingResult result = new AudioQrcodeBindingResult();
        // The status from the command is passed on as given. The returned reference id is the key
        // that the enable, disable, edit and delete commands later carry.
        AudioQrcodeRefId audioQrcodeRefId = audioDomainService.binding(command.getQrcodeId(), command.getDeviceNum(), command.getStatus());
        result.setAudioQrcodeRefId(audioQrcodeRefId);
        return result;
    }

    /**
     * 音响二维码启用
     *
     * @param command
     */
    public void audioQrcodeEnable(AudioQrcodeEnableCommand command) {
        audioDomainService.audioQrcodeEnable(command.getAudioQrcodeRefId());
    }

    /**
     * 音响二维码禁用
     *
     * @param command
     */
    public void audioQrcodeDisable(AudioQrcodeDisableCommand command) {
        audioDomainService.audioQrcodeDisable(command.getAudioQrcodeRefId());
    }

    /**
     * 音响二维码所属设备更换
     *
     * @param command
     */
    public void audioQrcodeEdit(AudioQrcodeEditCommand command) {
        // Only the device number is new here; the binding is still named by the reference id the
        // caller sends.
        audioDomainService.audioQrcodeEdit(command.getAudioQrcodeRefId(), command.getDeviceNum());
    }

    /**
     * 音响二维码解绑
     * @param command
     */
    public void audioQrcodeDelete(AudioQrcodeDeleteCommand command) {
        audioDomainService.audioQrcodeDelete(command.getAudioQrcodeRefId());
    }

}
