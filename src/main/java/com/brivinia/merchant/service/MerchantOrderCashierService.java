package com.brivinia.merchant.service;

import com.brivinia.merchant.VO.MerchantPayOrderCommonVO;

/**
 * Same orderSearch and orderInfo signatures as MerchantOrderCommonService, under a separate
 * interface.
 */
public interface MerchantOrderCashierService {

    /**
     * 出纳阅读查询
     * @param userId
     * @param merchantPayOrderCommonVO
     */
    MerchantPayOrderCommonVO orderSearch(Long userId ,  MerchantPayOrderCommonVO merchantPayOrderCommonVO)throws Exception;

    /**
     * 阅读订单 信息
     * @param userId
     * @param id
     * @throws Exception
     */
    MerchantPayOrderCommonVO orderInfo(Long userId, Long id)throws Exception;
}
