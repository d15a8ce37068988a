package com.brivitra.domain.dal.mapper;

import com.brivitra.domain.dal.dto.LaCaraInfoDTO;

import org.apache.ibatis.annotations.Param;

/**
 * 开通拉卡拉领域 ORM
 */
public interface SignLaCaraDalDomainMapper {

    /**
     * 根据直连类id查找拉卡拉详情页面信息
     */
    LaCaraInfoDTO laCaraInfo(@Param("id" ) Long id);

    /**
     * 统计该商户号开通拉卡拉直连的数量
     */
    Integer countLaCaraDirectByMchId(@Param("mchId") String mchId);

}
