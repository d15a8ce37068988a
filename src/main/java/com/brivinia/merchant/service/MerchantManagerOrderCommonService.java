package com.brivinia.merchant.service;

import com.brivinia.merchant.VO.MerchantPayOrderCommon;
import com.brivinia.merchant.VO.MerchantPayOrderCommonVO;
import com.brivinia.merchant.VO.MerchantPayOrderNoteVO;

/**
 * Order queries for the main account. managerOrderSearch takes and returns the same VO type.
 * saveOrderNote takes no user id, unlike the other methods.
 */
public interface MerchantManagerOrderCommonService {
    /**
     * 订单查询 主账户
     * @param userId
     * @param merchantPayOrderCommonVO
     * @throws Exception
     */
    MerchantPayOrderCommonVO managerOrderSearch(Long userId, MerchantPayOrderCommonVO merchantPayOrderCommonVO) throws Exception;

    /**
     * 订单 信息
     * @param userId
     * @param id
     * @throws Exception
     */
    MerchantPayOrderCommonVO orderInfo(Long userId, Long id)throws Exception;

    /**
     * 保存订单备注
     * @param merchantPayOrderCommon
     */
    void saveOrderNote(MerchantPayOrderNoteVO merchantPayOrderCommon) throws Exception;

    /**
     * 通过订单号获取订单详情
     * @param userId
     * @param tradeNo
     * @throws Exception
     */
    MerchantPayOrderCommon storeGetOrderDetailByOrderNumber(Long userId, String tradeNo) throws Exception;
}
