/*
 * Maps AudioQrcodeRef entities to and from InAudioQrcodeRef rows through AudioCommonMapper. Reads
 * go through toEntity, which rebuilds the ids and status from a row. Writes go through toRow,
 * which stamps the current time as the update time. save inserts and then copies the row id onto
 * the entity, so update, which reads that id, needs an entity that was saved or loaded.
 */
package com.brivitra.domain.payment.model.audio;

import com.brivitra.domain.payment.qrcode.QrcodeId;
import com.brivitra.payment.dal.mapper.AudioCommonMapper;
import com.brivitra.payment.dal.model.InAudioQrcodeRef;

import java.util.Date;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

/**
 * 云音响与支付二维码绑定的仓储
 */
@Component
public class AudioQrcodeRefRepository {

    @Autowired
    private AudioCommonMapper audioCommonMapper;

    public AudioQrcodeRef fromId(AudioQrcodeRefId id) {
        return toEntity(audioCommonMapper.selectAudioQrcodeRefById(id.getId()));
    }

    /**
     * 二维码未绑定设备时返回 null
     */
    public AudioQrcodeRef fromQrcodeId(QrcodeId qrcodeId) {
        return toEntity(audioCommonMapper.selectAudioQrcodeRefByQrcodeId(qrcodeId.getId()));
    }

    public void save(AudioQrcodeRef audioQrcodeRef) {
        InAudioQrcodeRef in = toRow(audioQrcodeRef);
        // Creation and update times share the single instant taken in toRow.
        in.setCreateTime(in.getUpdateTime());
        audioCommonMapper.insertAudioQrcodeRef(in);
        audioQrcodeRef.setId(new AudioQrcodeRefId(in.getId()));
    }

    public void update(AudioQrcodeRef audioQrcodeRef) {
        InAudioQrcodeRef in = toRow(audioQrcodeRef);
        in.setId(audioQrcodeRef.getId().getId());
        audioCommonMapper.updateAudioQrcodeRef(in);
    }

    private AudioQrcodeRef toEntity(InAudioQrcodeRef in) {
        if (in == null) {
            return null;
        }
        AudioQrcodeRef audioQrcodeRef = new AudioQrcodeRef(new AudioId(in.getAudioId()), new QrcodeId(in.getQrcodeId()), in.getDeviceNum());
        audioQrcodeRef.setId(new AudioQrcodeRefId(in.getId()));
        audioQrcodeRef.setStatus(AudioQrcodeRefStatus.fromCode(in.getStatus()));
        return audioQrcodeRef;
    }

    private InAudioQrcodeRef toRow(AudioQrcodeRef audioQrcodeRef) {
        InAudioQrcodeRef in = new InAudioQrcodeRef();
        // Audio id, QR code id and status must be non-null, or these calls throw
        // NullPointerException.
        in.setAudioId(audioQrcodeRef.getAudioId().getId());
        in.setQrcodeId(audioQrcodeRef.getQrcodeId().getId());
        in.setDeviceNum(audioQrcodeRef.getDeviceNum());
        in.setStatus(audioQrcodeRef.getStatus().getCode());
        in.setUpdateTime(new Date());
        return in;
    }
}
