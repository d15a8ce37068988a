/*
 * MyBatis mapper that returns the InWXPayGoodsTag for a merchant id, or null when no row matches.
 */
package com.brivitra.payment.dal.mapper;

import com.brivitra.payment.dal.model.InWXPayGoodsTag;
import org.apache.ibatis.annotations.Param;

/**
 * 商户微信商品标记
 */
public interface WXPayGoodsTagCommonMapper {

    InWXPayGoodsTag selectByMerchantId(@Param("merchantId") Long merchantId);
}
