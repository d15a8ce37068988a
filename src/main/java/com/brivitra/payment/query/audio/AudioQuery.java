/*
 * Serves read-only lookups for voice-broadcast devices and the QR codes bound to them. A detail
 * lookup passes the QR code's numeric id straight to AudioDalMapper. A binding lookup first
 * resolves the device number to an Audio through AudioRepository. It then asks the mapper for QR
 * code names using that Audio's internal id and a paging offset.
 */
package com.brivitra.payment.query.audio;

import com.brivitra.domain.payment.model.audio.Audio;
import com.brivitra.domain.payment.model.audio.AudioRepository;
import com.brivitra.payment.query.audio.condition.AudioQrcodeBindingInfoCondition;
import com.brivitra.payment.query.audio.condition.AudioQrcodeDetailCondition;
import com.brivitra.payment.query.audio.dal.mapper.AudioDalMapper;
import com.brivitra.payment.query.audio.dto.AudioQrcodeBindingInfoDTO;
import com.brivitra.payment.query.audio.dto.AudioQrcodeDetailDTO;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;
import org.springframework.util.Assert;

/**
 * 语音查询
 *
 */
@Component
public class AudioQuery {

    private final AudioDalMapper audioDalMapper;

    private final AudioRepository audioRepository;

    @Autowired
    public AudioQuery(AudioDalMapper audioDalMapper, AudioRepository audioRepository) {
        this.audioDalMapper = audioDalMapper;
        this.audioRepository = audioRepository;
    }

    /**
    * @Description: 语音二维码详情   
    * @param: [condition]   
    * @return: com.brivitra.payment.query.audio.dto.AudioQrcodeDetailDTO   
    */ 
    public AudioQrcodeDetailDTO audioQrcodeDetail(AudioQrcodeDetailCondition condition) {
        // Only the raw Long inside the QrcodeId reaches the mapper, as its qrcodeId parameter.
        return audioDalMapper.findAudioQrcodeDetail(condition.getQrcodeId().getId());
    }

    /**
    * @Description: 语音二维码绑定管理列表
    * @param: [condition]   
    * @return: com.brivitra.payment.query.audio.dto.AudioQrcodeBindingInfoDTO
    */
    public AudioQrcodeBindingInfoDTO audioQrcodeBingdingInfo(AudioQrcodeBindingInfoCondition condition) {
        Audio audio = audioRepository.fromDeviceNum(condition.getDeviceNum());
        // An unknown device number stops the query here with Spring's IllegalArgumentException
        // carrying the message 设备未初始化.
        Assert.notNull(audio, "设备未初始化");
        // A missing offset defaults to 0, meaning the first page. The default is written into the
        // caller's condition object.
        if(condition.getOffset() == null){
            condition.setOffset(0);
        };
        AudioQrcodeBindingInfoDTO audioQrcodeBindingInfoDTO = new AudioQrcodeBindingInfoDTO();
        // The mapper filters by the Audio's own id, not by the device number the caller sent.
        audioQrcodeBindingInfoDTO.setQrcodeNames( audioDalMapper.searchQrcodeName(condition.getOffset(), audio.getId().getId()));
        return audioQrcodeBindingInfoDTO;
    }

}
