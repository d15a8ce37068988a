/*
 * MyBatis mapper that returns one InSignBestMerchant for a merchant id bound as merchantId.
 */
package com.brivitra.payment.dal.mapper;

import com.brivitra.partner.platform.model.InSignBestMerchant;

import org.apache.ibatis.annotations.Param;

public interface BestPayMerchantCommonMapper {

    InSignBestMerchant queryByMerchantId(@Param("merchantId") Long merchantId);
}
