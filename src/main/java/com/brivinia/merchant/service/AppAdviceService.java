package com.brivinia.merchant.service;

import com.brivinia.merchant.VO.app.advice.CustomerAdviceCommon;

/**
 * Stores feedback that the given user submitted from the app.
 */
public interface AppAdviceService {
    /**
     * 添加意见
     * @param userId
     * @param customerAdviceStoreCommon
     * @throws Exception
     */
    void addCustomerAdvice(Long userId, CustomerAdviceCommon customerAdviceStoreCommon) throws Exception;
}
