/*
 * Loads and stores Audio devices through AudioCommonMapper. Lookup is by device number. save
 * inserts a row stamped with the current time, then puts the row's id on the entity.
 */
package com.brivitra.domain.payment.model.audio;

import com.brivitra.payment.dal.mapper.AudioCommonMapper;
import com.brivitra.payment.dal.model.InAudio;

import java.util.Date;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

/**
 * 云音响设备仓储
 */
@Component
public class AudioRepository {

    @Autowired
    private AudioCommonMapper audioCommonMapper;

    /**
     * 设备号未登记时返回 null
     */
    public Audio fromDeviceNum(String deviceNum) {
        InAudio in = audioCommonMapper.selectAudioByDeviceNum(deviceNum);
        if (in == null) {
            return null;
        }
        Audio audio = new Audio(in.getDeviceNum());
        audio.setId(new AudioId(in.getId()));
        return audio;
    }

    /**
     * Always inserts a new row. Checking for an existing device number, for example with
     * fromDeviceNum, is up to the caller.
     */
    public void save(Audio audio) {
        InAudio in = new InAudio();
        in.setDeviceNum(audio.getDeviceNum());
        in.setCreateTime(new Date());
        audioCommonMapper.insertAudio(in);
        audio.setId(new AudioId(in.getId()));
    }
}
