/*
 * MyBatis mapper with an update that takes a whole InOrderBestpay and returns an int count, and a
 * lookup bound as payOrderId.
 */
package com.brivitra.payment.dal.mapper;

import com.brivitra.partner.platform.model.InOrderBestpay;

import org.apache.ibatis.annotations.Param;

public interface MerchantOrderBestPayCommonMapper {

    int updateByOrderSeq(InOrderBestpay pay);

    InOrderBestpay fromOrderid(@Param("payOrderId") Long payOrderId);
}
