/*
 * MyBatis mapper for Alipay pre-authorization records, with one lookup by this system's order id
 * and two by merchant order number; the freeze and unfreeze lookups return a single String rather
 * than a row object.
 */
package com.brivitra.payment.query.alifundauth.dal.mapper;

import com.brivitra.payment.query.alifundauth.dto.FreezeInfoDTO;

import org.apache.ibatis.annotations.Param;

public interface AliPayFundAuthMapper {

    /**
     * 根据本系统订单id返回冻结订单信息
     * @param orderId
     * @return
     */
    FreezeInfoDTO infoByOrderId(@Param("orderId") Long orderId);

    /**
     * 根据商家订单号查询冻结记录
     * @param outTradeNo
     * @return
     */
    String findByOutTradeNoInFreeze(@Param("outTradeNo") String outTradeNo);

    /**
     * 根据商家订单号查询解冻记录
     * @param outTradeNo
     * @return
     */
    String findByOutTradeNoInUnfreeze(@Param("outTradeNo") String outTradeNo);
}
