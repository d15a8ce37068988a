package com.brivitra.payment.dal.mapper;

import org.apache.ibatis.annotations.Param;

import java.util.Date;
import java.util.List;

/**
 * 定时修复：待刷新的订单
 */
public interface PaymentRepairCommonMapper {

    /**
     * 某时间之后创建、仍未支付的支付宝订单id
     */
    List<Long> selectUnpaidOrderIds(@Param("payEntry") Byte payEntry, @Param("status") Byte status, @Param("since") Date since);

    /**
     * 有处理中退款的订单id
     */
    List<Long> selectRefundOrderIds(@Param("status") Byte status);
}
