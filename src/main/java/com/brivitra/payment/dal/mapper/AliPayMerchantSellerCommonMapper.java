/*
 * MyBatis mapper that returns one InAliPayMerchantSeller for a merchant id, bound under the name
 * merchantId.
 */
package com.brivitra.payment.dal.mapper;

import com.brivitra.payment.dal.model.InAliPayMerchantSeller;
import org.apache.ibatis.annotations.Param;

/**
 * 支付宝卖家商户
 */
public interface AliPayMerchantSellerCommonMapper {

    InAliPayMerchantSeller selectByMerchantId(@Param("merchantId") Long merchantId);
}
