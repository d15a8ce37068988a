/*
 * Member order refund mapper: selective insert, id lookup and update, and a refund-amount sum.
 */
package com.brivitra.member.dao.mapper;

import com.brivitra.member.dao.mapper.model.InMbrOrderRefund;

import java.math.BigDecimal;

import org.apache.ibatis.annotations.Param;

public interface InMbrOrderRefundMapper {
    int insertSelective(InMbrOrderRefund record);

    InMbrOrderRefund selectByPrimaryKey(Long id);

    int updateByPrimaryKeySelective(InMbrOrderRefund record);

    /**
     * Sums refund amounts for one order in one status.
     */
    BigDecimal sumRefundAmountByMbrOrderIdAndStatus(@Param("mbrOrderId") Long mbrOrderId, @Param("status") Integer status);
}
