package com.brivinia.agent.service;

import com.brivitra.merchant.request.Page;
import com.brivinia.agent.applyPay.aliMerchant.ApplyAliMerchantInfoReturn;
import com.brivinia.agent.applyPay.aliMerchant.ApplyAliMerchantReturn;
import com.brivinia.agent.applyPay.wxSubMchManage.ApplyAliMerchantIndependentContract;

public interface AliMerchantIndependentContractService {
    void entryAliMerchantIndependentContract(Long agentId,ApplyAliMerchantIndependentContract info)throws Exception;
    /**
     * storeName and merchantName are both Strings, so swapping them still compiles.
     * Callers must keep this order.
     */
    ApplyAliMerchantReturn selectAliMerchantList(Long agentId,String storeName,String merchantName,Page page) throws Exception;
    ApplyAliMerchantInfoReturn aliMerchantInfo(Long agentId,Long id)throws Exception;
}
