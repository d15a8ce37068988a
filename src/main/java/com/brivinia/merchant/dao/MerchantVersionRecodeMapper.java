/*
 * Data-access interface with one parameterless query that returns a single AgentVersionRecode.
 */
package com.brivinia.merchant.dao;

import com.brivinia.partner.platform.model.AgentVersionRecode;

public interface MerchantVersionRecodeMapper {

    AgentVersionRecode displayNowVersion();

}
