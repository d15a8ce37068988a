/*
 * MyBatis mapper for merchant pay orders. It runs searches for the merchant, manager and cashier
 * views, each paired with a count over the same MerchantPayOrderCommonVO. It also returns sums and
 * statistics, looks orders up by id, by order number, or by outTradeNo with merchantId, saves
 * order notes and reads openids. Finally, it lists ids for a time window.
 */
package com.brivinia.merchant.dao;

import com.brivinia.merchant.VO.MerchantCountOrderCommon;
import com.brivinia.merchant.VO.MerchantPayOrderCommon;
import com.brivinia.merchant.VO.MerchantPayOrderCommonVO;
import com.brivinia.merchant.VO.MerchantPayOrderNoteVO;
import com.brivinia.partner.platform.model.AgentPayOrderWithBLOBs;

import java.util.Date;
import java.util.List;

import org.apache.ibatis.annotations.Param;

public interface MerchantPayOrderCommonMapper {
    List<MerchantPayOrderCommon> orderSearch(MerchantPayOrderCommonVO vo);

    /**
     * Count for orderSearch; pass the same vo so the total and the page agree.
     */
    int orderSearchCount(MerchantPayOrderCommonVO vo);

    List<MerchantPayOrderCommon> managerOrderSearch(MerchantPayOrderCommonVO vo);

    /**
     * Count for managerOrderSearch over the same vo.
     */
    int managerOrderSearchCount(MerchantPayOrderCommonVO vo);

    List<MerchantPayOrderCommon> moneySum(MerchantPayOrderCommonVO vo);

    /**
     * Count for cashierOrderSearch over the same vo.
     */
    int cashierOrderSearchCount(MerchantPayOrderCommonVO vo);

    List<MerchantPayOrderCommon> cashierOrderSearch(MerchantPayOrderCommonVO vo);

    MerchantPayOrderCommon getOrderById(Long id);

    int saveOrderNote(MerchantPayOrderNoteVO payOrderNoteVO);

    /**
     * Returns one aggregate object for the vo rather than a list of orders.
     */
    MerchantCountOrderCommon getMerchantCountOrderCommon(MerchantPayOrderCommonVO merchantPayOrderCommonVO);

    /**
     * 商家交易概览统计，分页
     * @param vo
     * @return
     */
    MerchantCountOrderCommon getMerchantCountOrderCommonForMerchant(MerchantPayOrderCommonVO vo);

    /**
     * 收银员分成统计，分页
     * @param vo
     * @return
     */
    MerchantCountOrderCommon getMerchantCountOrderCommonForCashier(MerchantPayOrderCommonVO vo);

    List<MerchantPayOrderCommon> orderBusiness(MerchantPayOrderCommonVO merchantPayOrderCommonVO);

    @Deprecated
    MerchantPayOrderCommon getOrderDetailByOrderNumber(String orderNumber);

    /**
     * Returns null when no row matches the id.
     */
    String getOpenid(Long id);

    /**
     * 根据OutTradeNo和merchantid获取订单
     * @param outTradeNo
     * @param merchantId
     * @return
     */
	AgentPayOrderWithBLOBs selectOrderByOutTradeNoAndMerchantId(@Param("outTradeNo") String outTradeNo,@Param("merchantId") Long merchantId);

        /**
         * Returns only Long ids for the window from startTime to endTime, both bound by those
         * names.
         */
        List<Long> aliRefreshErrRepair(@Param("startTime") Date startTime,@Param("endTime") Date endTime);

}
