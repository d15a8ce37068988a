/*
 * MyBatis mapper that inserts, updates by primary key, and fetches by order id the
 * InOrderLbfPolyPay row of an order. Writes return affected counts.
 */
package com.brivitra.payment.dal.mapper;

import com.brivitra.payment.dal.model.InOrderLbfPolyPay;
import org.apache.ibatis.annotations.Param;

/**
 * 拉卡拉聚合支付订单
 */
public interface OrderLbfPolyPayCommonMapper {

    int insert(InOrderLbfPolyPay record);

    int updateByPrimaryKey(InOrderLbfPolyPay record);

    InOrderLbfPolyPay selectByOrderId(@Param("orderId") Long orderId);
}
