/*
 * Declares the MyBatis queries behind a merchant payment overview, as its own comments label them:
 * payment and refund totals, payment and refund breakdowns, collection-method and terminal-type
 * breakdowns, and two ranking lists. Almost every query comes as a pair, one keyed by merchantId
 * and one by storeId, and both members of a pair take the same pay-time window. The single-total
 * queries take that window as String values, while the list queries take java.util.Date, so the
 * two groups cannot share bound objects without conversion.
 */
package com.brivitra.payment.query.order.dal.mapper;

import com.brivitra.payment.query.order.dto.merchant.order.MerchantOrderPayCommon;
import com.brivitra.payment.query.order.dto.merchant.order.MerchantOrderPayCommonVO;
import com.brivitra.payment.query.order.dto.merchant.order.overview.OrderAmountResult;
import com.brivitra.payment.query.order.dto.merchant.order.overview.OrderChannelResult;
import com.brivitra.payment.query.order.dto.merchant.order.overview.OrderTypeResult;

import java.math.BigDecimal;
import java.util.Date;
import java.util.List;

import org.apache.ibatis.annotations.Param;

public interface MerchantOrderPayOverviewMapper {

    /**
     * 商户日月交易总额
     * @param merchantId
     * @param payStartTime
     * @param payEndTime
     * @return
     */
    BigDecimal getOrderAmountDayOrMonth(@Param("merchantId") Long merchantId,
                                        @Param("payStartTime") String payStartTime,
                                        @Param("payEndTime") String payEndTime);

    /**
     * 商户日月退款交易总额
     * @param merchantId
     * @param payStartTime
     * @param payEndTime
     * @return
     */
    BigDecimal getRefundOrderDayOrMonth(@Param("merchantId") Long merchantId,
                                        @Param("payStartTime") String payStartTime,
                                        @Param("payEndTime") String payEndTime);

    /**
     * 门店日月交易总额
     * @param storeId
     * @param payStartTime
     * @param payEndTime
     * @return
     */
    BigDecimal getOrderAmountToDayOrForToMonthForStoreId(@Param("storeId") Long storeId,
                                                         @Param("payStartTime") String payStartTime,
                                                         @Param("payEndTime") String payEndTime);

    /**
     * 门店日月退款交易总额
     * @param storeId
     * @param payStartTime
     * @param payEndTime
     * @return
     */
    BigDecimal getRefundOrderToDayOrForToMonthForStoreId(@Param("storeId") Long storeId,
                                                         @Param("payStartTime") String payStartTime,
                                                         @Param("payEndTime") String payEndTime);

    /**
     * 商户支付订单统计(微信支付宝)
     * @param merchantId
     * @param payStartTime
     * @param payEndTime
     * @return
     */
    List<OrderAmountResult> statisticsOrderForMerchant(@Param("merchantId") Long merchantId,
                                                       @Param("payStartTime") Date payStartTime,
                                                       @Param("payEndTime") Date payEndTime);

    /**
     * 门店支付订单统计(微信支付宝)
     * @param storeId
     * @param payStartTime
     * @param payEndTime
     * @return
     */
    List<OrderAmountResult> statisticsOrderForMerchantStore(@Param("storeId") Long storeId,
                                                            @Param("payStartTime") Date payStartTime,
                                                            @Param("payEndTime") Date payEndTime);

    /**
     * 商户退款订单统计(微信支付宝)
     * @param merchantId
     * @param payStartTime
     * @param payEndTime
     * @return
     */
    List<OrderAmountResult> statisticsRefundOrderFor(@Param("merchantId") Long merchantId,
                                                     @Param("payStartTime") Date payStartTime,
                                                     @Param("payEndTime") Date payEndTime);

    /**
     * 门店退款订单统计(微信支付宝)
     * @param storeId
     * @param payStartTime
     * @param payEndTime
     * @return
     */
    List<OrderAmountResult> statisticsRefundOrderForStore(@Param("storeId") Long storeId,
                                                          @Param("payStartTime") Date payStartTime,
                                                          @Param("payEndTime") Date payEndTime);

    /**
     * 商户收款方式统计
     * @param merchantId
     * @param payStartTime
     * @param payEndTime
     * @return
     */
    List<OrderTypeResult> statisticsOrderTypeFor(@Param("merchantId") Long merchantId,
                                                 @Param("payStartTime") Date payStartTime,
                                                 @Param("payEndTime") Date payEndTime);

    /**
     * 门店收款方式统计
     * @param storeId
     * @param payStartTime
     * @param payEndTime
     * @return
     */
    List<OrderTypeResult> statisticsOrderTypeForStore(@Param("storeId") Long storeId,
                                                      @Param("payStartTime") Date payStartTime,
                                                      @Param("payEndTime") Date payEndTime);

    /**
     * 商户终端类型统计
     * @param merchantId
     * @param payStartTime
     * @param payEndTime
     * @return
     */
    List<OrderChannelResult> statisticsOrderChannelFor(@Param("merchantId") Long merchantId,
                                                       @Param("payStartTime") Date payStartTime,
                                                       @Param("payEndTime") Date payEndTime);

    /**
     * 门店终端类型统计
     *
     * @param storeId
     * @param payStartTime
     * @param payEndTime
     * @return
     */
    List<OrderChannelResult> statisticsOrderChannelForStore(@Param("storeId") Long storeId,
                                                       @Param("payStartTime") Date payStartTime,
                                                       @Param("payEndTime") Date payEndTime);

    /**
     * Takes one unannotated MerchantOrderPayCommonVO, so MyBatis exposes that object's properties
     * to the statement directly by their property names. Renaming a field or getter in that class
     * changes what the query can read, again without a compile error. Each returned
     * MerchantOrderPayCommon is one ranking row, and the list is empty when nothing matches.
     */
    List<MerchantOrderPayCommon> getRankingByStoreUserForQRcodeId(MerchantOrderPayCommonVO searchParam);

    /**
     * Uses the same parameter handling and the same MerchantOrderPayCommonVO type as
     * getRankingByStoreUserForQRcodeId, so one filled-in search object can be passed to either
     * query. The two differ only by method name, and so by which mapped statement runs.
     */
    List<MerchantOrderPayCommon> getRankingByStoreUserForStoreId(MerchantOrderPayCommonVO searchParam);
}
