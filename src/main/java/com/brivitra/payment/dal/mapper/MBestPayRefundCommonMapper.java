/*
 * MyBatis mapper that fetches one InOrderMBestpayRefund by order refund id, bound under the name
 * orderRefundId.
 */
package com.brivitra.payment.dal.mapper;

import com.brivitra.partner.platform.model.InOrderMBestpayRefund;
import org.apache.ibatis.annotations.Param;

public interface MBestPayRefundCommonMapper {

    InOrderMBestpayRefund fromRefundId(@Param("orderRefundId") Long orderRefundId);
}
