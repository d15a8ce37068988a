/*
 * Declares the MyBatis queries for the bill overview page: one set of headline totals, a
 * per-period list of totals, and three pie-chart breakdowns. All five methods take one
 * OrderStreamCondition bound as orderStreamCountCondition.
 */
package com.brivitra.payment.query.orderstream.dal.mapper;

import com.brivitra.payment.query.orderstream.condition.OrderStreamCondition;
import com.brivitra.payment.query.orderstream.dto.OrderStreamCountDTO;
import com.brivitra.payment.query.orderstream.dto.PieChartDTO;

import java.util.List;

import org.apache.ibatis.annotations.Param;

public interface OrderStreamOverviewDalMapper {
    /**
     * 总览账单页面的数据统计
     */
    OrderStreamCountDTO orderCount(@Param("orderStreamCountCondition") OrderStreamCondition orderStreamCountCondition);

    /**
     * 根据查询条件,获取对应时间内的支付总额以及退款总额
     */
    List<OrderStreamCountDTO> payOrderStatistics(@Param("orderStreamCountCondition") OrderStreamCondition orderStreamCountCondition);

    /**
     * 帅选时间段的内支付统计
     */
    List<PieChartDTO> orderStatusStatistics(@Param("orderStreamCountCondition") OrderStreamCondition orderStreamCountCondition);

    /**
     * 帅选时间段的支付方式统计
     */
    List<PieChartDTO> paymentMethodStatistics(@Param("orderStreamCountCondition") OrderStreamCondition orderStreamCountCondition);

    /**
     * 帅选时间段的支付终端统计
     */
    List<PieChartDTO> terminalRatioStatistics(@Param("orderStreamCountCondition") OrderStreamCondition orderStreamCountCondition);
}
