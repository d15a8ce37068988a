/*
 * Declares the agent-side pay-merchant configuration calls: a paged list filtered by merchant
 * name, and a batch modify.
 */
package com.brivinia.agent.service;

import com.brivitra.merchant.request.Page;
import com.brivinia.agent.applyPay.payConfiguration.ModifyPayMerchantConf;
import com.brivinia.agent.applyPay.payConfiguration.PayConfigurationListRaturn;
import java.util.List;

public interface PayConfigurationService {

    PayConfigurationListRaturn payMerchantConfListAgent(Long managerId, String merchantName, Page page) throws Exception;

    /**
     * The modify takes a list of ModifyPayMerchantConf entries together with one merchantId.
     */
    void modifyPayMerchantConfAgent(Long managerId, List<ModifyPayMerchantConf> modifyPayMerchantConf, Long merchantId) throws Exception;
}
