package com.brivitra.domain.dal.mapper;

import com.brivitra.domain.dal.dto.PufaMerchantPayTypeInfoDTO;

import org.apache.ibatis.annotations.Param;

/**
 * 浦发商户支付类型领域 ORM
 */
public interface PufaMerchantPayTypeDomainMapper {

    /**
     * 根据浦发商户配置通道id，查找商户配置支付通道信息
     */
    PufaMerchantPayTypeInfoDTO merchantPayTypeById(@Param("id" ) Long id);

}
