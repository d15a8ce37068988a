/*
 * Contract for submitting a customer feedback record; any failure is reported as a checked
 * Exception.
 */
package com.brivinia.merchant.service;

import com.brivinia.partner.platform.model.AgentCustomerAdvice;

public interface CustomerAdviceService {

    /**
     * 反馈意见
     * @param customerAdvice
     * @throws Exception
     */
    void addCustomerAdvice(AgentCustomerAdvice customerAdvice) throws Exception;
}
