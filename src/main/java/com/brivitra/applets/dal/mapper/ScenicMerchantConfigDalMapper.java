/*
 * Looks up one merchant's scenic configuration by merchant id through a single MyBatis query.
 */
package com.brivitra.applets.dal.mapper;

import com.brivitra.applets.dal.model.ScenicMerchantConfig;

import org.apache.ibatis.annotations.Param;

/**
 * 景区商户配置查询
 */
public interface ScenicMerchantConfigDalMapper {

    ScenicMerchantConfig getScenicMerchantConfigByMerchantId(@Param("merchantId") Long merchantId);
}
