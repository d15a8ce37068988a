/*
 * Declares the MyBatis queries for the overall bill page: headline totals, per-period figures for
 * the line chart, pie-chart breakdowns by order status, payment method and terminal, and lists of
 * stores, their cashiers and their QR codes. Every method takes the same OrderStreamCondition,
 * bound under the name orderStreamCountCondition, so one filter object can serve all the calls for
 * a page. Refund counts and amounts come from their own methods, as a single total and per chart
 * period, alongside the pay figures.
 */
package com.brivitra.payment.query.orderstream.dal.mapper;

import com.brivitra.payment.query.orderstream.condition.OrderStreamCondition;
import com.brivitra.payment.query.orderstream.dto.MerchantStoreCountDTO;
import com.brivitra.payment.query.orderstream.dto.OrderStreamCountDTO;
import com.brivitra.payment.query.orderstream.dto.OrderStreamQrcodeDTO;
import com.brivitra.payment.query.orderstream.dto.OrderStreamRefundCountDTO;
import com.brivitra.payment.query.orderstream.dto.OrderStreamUserCountDTO;
import com.brivitra.payment.query.orderstream.dto.PieChartDTO;

import java.util.List;

import org.apache.ibatis.annotations.Param;

/**
 * The store, cashier and QR-code lists each have an Integer count method over the same condition;
 * the count and the list must be queried with identical filter values, or the reported total and
 * the rows shown will disagree. Single-DTO methods such as orderCount and orderRefundCount get
 * null when the statement returns no row.
 */
public interface OrderStreamDalMapper {

    /**
     * 总览账单页面的数据统计
     */
    OrderStreamCountDTO orderCount(@Param("orderStreamCountCondition") OrderStreamCondition orderStreamCountCondition);

    /**
     * 根据查询状态帅选时间账单统计
     */
    List<OrderStreamCountDTO> incomeSituation(@Param("orderStreamCountCondition") OrderStreamCondition orderStreamCountCondition);

    /**
     * 帅选时间段的内支付统计
     */
    List<PieChartDTO> orderStatusStatistics(@Param("orderStreamCountCondition") OrderStreamCondition orderStreamCountCondition);

    /**
     *
     * 帅选时间段的支付方式统计
     */
    List<PieChartDTO> payMethodStatistics(@Param("orderStreamCountCondition") OrderStreamCondition orderStreamCountCondition);

    /**
     * 帅选时间段的支付终端统计
     */
    List<PieChartDTO> payTerminalStatistics(@Param("orderStreamCountCondition") OrderStreamCondition orderStreamCountCondition);

    /**
     * 获取总账单页面中商户下总门店数
     */
    Integer storeCount(@Param("orderStreamCountCondition") OrderStreamCondition orderStreamCountCondition);

    /**
     * 获取门店信息(门店名称和门店编号)
     */
    List<MerchantStoreCountDTO> findStoreCount(@Param("orderStreamCountCondition") OrderStreamCondition orderStreamCountCondition);

    /**
     * 获取门店对应收银员总条数
     */
    Integer storeCashierCount(@Param("orderStreamCountCondition") OrderStreamCondition orderStreamCountCondition);

    /**
     * 获取门店下对应的收银员账单数据
     */
    List<OrderStreamUserCountDTO> findStoreCashier(@Param("orderStreamCountCondition") OrderStreamCondition orderStreamCountCondition);

    /**
     * 获取门店下所有二维码的总条数
     */
    Integer storeQrcodeCount(@Param("orderStreamCountCondition") OrderStreamCondition orderStreamCountCondition);

    /**
     * 获取门店下对应的二维码账单数据
     */
    List<OrderStreamQrcodeDTO> findStoreQrcode(@Param("orderStreamCountCondition") OrderStreamCondition orderStreamCountCondition);

    /**
     * 计算总计退款单数，退款金额
     */
    OrderStreamRefundCountDTO orderRefundCount(@Param("orderStreamCountCondition") OrderStreamCondition orderStreamCountCondition);

    /**
     * 计算折线图数据中的退款单数
     */
    List<OrderStreamRefundCountDTO> lineChartOrderRefundCount(@Param("orderStreamCountCondition")OrderStreamCondition orderStreamCountCondition);


}
