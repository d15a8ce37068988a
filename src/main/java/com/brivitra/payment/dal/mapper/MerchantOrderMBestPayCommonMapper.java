/*
 * MyBatis mapper that updates an InOrderMBestpay through updateByOrderSeq and reads one by pay
 * order id.
 */
package com.brivitra.payment.dal.mapper;

import com.brivitra.partner.platform.model.InOrderMBestpay;
import org.apache.ibatis.annotations.Param;

public interface MerchantOrderMBestPayCommonMapper {

    int updateByOrderSeq(InOrderMBestpay pay);

    InOrderMBestpay fromOrderid(@Param("payOrderId") Long payOrderId);
}
