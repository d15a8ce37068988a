package com.brivitra.payment.query.order.dal.mapper;

import com.brivitra.payment.query.order.dto.merchant.order.MerchantCountOrderPayCommon;
import com.brivitra.payment.query.order.dto.merchant.order.MerchantOrderPayCommon;
import com.brivitra.payment.query.order.dto.merchant.order.MerchantOrderPayCommonVO;
import com.brivitra.payment.query.order.dto.merchant.order.OrderBillListDTO;
import com.brivitra.domain.payment.model.orderPay.model.OrderPay;
import com.brivitra.payment.query.order.dto.merchant.order.OrderPayStatistic;
import com.brivitra.payment.query.order.dto.merchant.order.RefundInfoDTO;
import com.brivitra.payment.query.order.dto.StorePayOrderSearch;
import com.brivitra.payment.query.order.dto.ValidPayOrderStatisticsResult;
import com.brivinia.partner.platform.model.AgentAlipayOrder;
import com.brivinia.partner.platform.model.AgentWXPayOrder;
import com.triman.mybatis.generator.plugin.Page;

import java.math.BigDecimal;
import java.util.Date;
import java.util.List;

import org.apache.ibatis.annotations.Param;

public interface MerchantOrderPayCommonMapper {


    /**
     * 所有订单
     * @param vo
     * @return Integer
     */
    Integer getOrderOverviewForMerchantIdCountAllNew(MerchantOrderPayCommonVO vo);

    /**
     * 所有订单
     * @param vo
     * @return List<MerchantOrderPayCommon>
     */
    List<MerchantOrderPayCommon> getOrderOverviewForMerchantIdAll(MerchantOrderPayCommonVO vo);
    /**
     * 所有订单金额
     * @param vo
     * @return MerchantCountOrderPayCommon
     */
    MerchantCountOrderPayCommon getCalculationForPayAll(MerchantOrderPayCommonVO vo);

    /**
     * 退款总额
     * @param vo
     * @return String
     */
    String getTotalRefundAmount(MerchantOrderPayCommonVO vo);

    /**
     * 门店统计
     *
     * @param merchantId
     * @param search
     * @param page
     * @return List<OrderPay>
     */
    List<OrderPay> selectStoreValidPayOrder(@Param("merchantId") Long merchantId, @Param("search") StorePayOrderSearch search, @Param("page") Page page);

    /**
     * 根据日期查询当前门店所有支付成功订单，包含已退款订单
     *
     * @param merchantId
     * @param search
     * @param page
     * @return List<OrderPay>
     */
    List<OrderPay> selectStorePayOrder(@Param("merchantId") Long merchantId, @Param("search") StorePayOrderSearch search, @Param("page") Page page);

    /**
     * 根据日期查询当前门店所有支付成功订单，包含已退款订单
     *
     * @param merchantId
     * @param search
     * @return int
     */
    int countStorePayOrders(@Param("merchantId") Long merchantId, @Param("search") StorePayOrderSearch search);

    /**
     * 统计门店有效订单
     *
     * @param merchantId
     * @param search
     * @return
     */
    ValidPayOrderStatisticsResult statisticsStoreValidPayOrder(@Param("merchantId") Long merchantId, @Param("search") StorePayOrderSearch search);

    /**
     * 根据订单id查询订单
     * @param orderId
     * @return MerchantOrderPayCommon
     */
    MerchantOrderPayCommon getOrderById(Long orderId);
    /**
     * 根据支付单号查询微信支付订单
     * @param orderId
     * @return AgentWXPayOrder
     */
    AgentWXPayOrder getWXPayOrderByOrderId(Long orderId);
    /**
     * 根据支付单号查询支付宝支付订单
     * @param orderId
     * @return AgentAlipayOrder
     */
    AgentAlipayOrder getAlipayOrderByOrderId(Long orderId);
    /**
     * 代理下所有商家订单数量
     * @param vo
     * @return int
     */
    int managerOrderSearchCount(MerchantOrderPayCommonVO vo);
    /**
     * 代理下所有商家订单
     * @param vo
     * @return List<MerchantOrderPayCommon>
     */

    List<MerchantOrderPayCommon> managerOrderSearch(MerchantOrderPayCommonVO vo);

    /**
     * 代理下所有商家订单统计
     * @param vo
     * @return MerchantCountOrderPayCommon
     */
    MerchantCountOrderPayCommon getMerchantCountOrderCommon(MerchantOrderPayCommonVO vo);
    /**
     * 代理下流水统计
     * @param vo
     * @return List<MerchantOrderPayCommon>
     */
    List<MerchantOrderPayCommon> managerOrderBusiness(MerchantOrderPayCommonVO vo);
    /**
     * 代理下商家订单统计
     * @param vo
     * @return MerchantCountOrderPayCommon
     */
    MerchantCountOrderPayCommon getMerchantCountOrderCommonForMerchant(MerchantOrderPayCommonVO vo);
    /**
     * 商家订单
     * @param vo
     * @return List<MerchantOrderPayCommon>
     */
    List<MerchantOrderPayCommon> getOrderOverviewForMerchantId(MerchantOrderPayCommonVO vo);

    /**
     * 首页统计
     * @param vo
     * @return
     */

    OrderPayStatistic indexStatistics(MerchantOrderPayCommon vo);

    /**
     * 首页统计
     * @param vo
     * @return
     */
    List<MerchantOrderPayCommon> statisticsLine(MerchantOrderPayCommon vo);
    /**
     * 管理系统首页统计
     * @param vo
     * @return
     */
    MerchantOrderPayCommon indexManagerStatistics(MerchantOrderPayCommon vo);
    /**
     * 首页统计
     * @param vo
     * @return
     */
    List<MerchantOrderPayCommon> managerStatisticsLine(MerchantOrderPayCommon vo);

    /**
     * 商家所有交易表导出
     * @param vo
     * @return
     */
    List<MerchantOrderPayCommon> exportMerchantAll(MerchantOrderPayCommonVO vo);
    /**
     * 商家交易总额汇总
     * @param vo
     * @return
     */
    MerchantCountOrderPayCommon exportMerchantCalculation(MerchantOrderPayCommonVO vo);

    /**
     * 账单查询
     * @param merchantId
     * @param st
     * @param et
     * @return
     */
    List<OrderBillListDTO> orderBillList(@Param("merchantId") Long merchantId, @Param("startTimes") Date st, @Param("entTimes") Date et);


    /**
     * 退款查询
     * @param merchantId
     * @return
     */
    List<RefundInfoDTO> refundInfoList(@Param("merchantId") Long merchantId, @Param("outTradeNo") String outTradeNo, @Param("tradeId") String tradeId);


    BigDecimal getTotalRefundAmountByStatus(Long days);

}
