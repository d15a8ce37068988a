package com.brivitra.payment.query.audio.dal.mapper;

import com.brivitra.payment.query.audio.dto.AudioQrcodeDetailDTO;

import java.util.List;

import org.apache.ibatis.annotations.Param;

/**
 *  语音播报查询mapper
 *
 */
public interface AudioDalMapper {

    /**
    * @Description: 语音二维码详情
    * @param: [qrcodeId]   
    * @return: com.brivitra.payment.query.audio.dto.AudioQrcodeDetailDTO   
    */ 
    AudioQrcodeDetailDTO findAudioQrcodeDetail(@Param("qrcodeId") Long qrcodeId);

    /**
    * @Description: 搜索二维码name集合   
    * @param: [offset, id]
    * @return: java.util.List<java.lang.String>   
    */ 
    List<String> searchQrcodeName(@Param("offset") Integer offset, @Param("audioId") Long id);
}
