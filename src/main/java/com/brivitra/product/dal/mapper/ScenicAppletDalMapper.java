/*
 * MyBatis mapper whose single query binds merchantId and productId by their @Param names. It
 * returns one MerchantSubscribeInfoDto, or null when no row matches.
 */
package com.brivitra.product.dal.mapper;

import com.brivitra.product.dal.model.MerchantSubscribeInfoDto;

import org.apache.ibatis.annotations.Param;

/**
 * 景区小程序查询
 */
public interface ScenicAppletDalMapper {

    MerchantSubscribeInfoDto getMerchantPidByMerchantIdAndProductId(@Param("merchantId") Long merchantId,
            @Param("productId") Long productId);
}
