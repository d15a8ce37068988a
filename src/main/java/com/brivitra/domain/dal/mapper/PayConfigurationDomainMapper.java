package com.brivitra.domain.dal.mapper;

import com.brivitra.domain.dal.dto.PayMerchantConfDTO;

import java.util.List;

import org.apache.ibatis.annotations.Param;

/**
 * 支付通道配置领域 ORM
 */
public interface PayConfigurationDomainMapper {

    /**
     * 根据商户查询支付类型配置信息
     */
    List<PayMerchantConfDTO> selectPayMerchantConf(@Param("merchantId" ) Long merchantId);

    /**
     * 删除支付类型商户关联信息
     */
    void deletePayMerchantConf(@Param("merchantId" ) Long merchantId);

}
