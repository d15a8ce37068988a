/*
 * MyBatis mapper that returns an InOrderBestpayRefund for a refund id bound as orderRefundId.
 */
package com.brivitra.payment.dal.mapper;

import com.brivitra.partner.platform.model.InOrderBestpayRefund;

import org.apache.ibatis.annotations.Param;

public interface BestPayRefundCommonMapper {

    InOrderBestpayRefund fromRefundId(@Param("orderRefundId") Long orderRefundId);
}
