/*
 * Contract for fetching the latest version record; failures surface as a checked Exception.
 */
package com.brivinia.merchant.service;

import com.brivinia.partner.platform.model.AgentVersionRecode;

public interface MerchantVersionRecodeService {

    /**
     * 获取最新的版本
     *
     * @throws Exception
     */
	AgentVersionRecode getNowVersion() throws Exception;

}
