/*
 * MyBatis mapper for audio devices and their links to qrcodes. It can insert a device, find a
 * device by number, and insert, update and read link rows by id or by qrcode id. The insert and
 * update methods return affected row counts.
 */
package com.brivitra.payment.dal.mapper;

import com.brivitra.payment.dal.model.InAudio;
import com.brivitra.payment.dal.model.InAudioQrcodeRef;
import org.apache.ibatis.annotations.Param;

/**
 * 云音响设备及其与支付二维码的绑定
 */
public interface AudioCommonMapper {

    int insertAudio(InAudio record);

    InAudio selectAudioByDeviceNum(@Param("deviceNum") String deviceNum);

    int insertAudioQrcodeRef(InAudioQrcodeRef record);

    int updateAudioQrcodeRef(InAudioQrcodeRef record);

    InAudioQrcodeRef selectAudioQrcodeRefById(@Param("id") Long id);

    InAudioQrcodeRef selectAudioQrcodeRefByQrcodeId(@Param("qrcodeId") Long qrcodeId);
}
