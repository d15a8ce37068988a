/*
 * Inserts AgentPayMerchantConf rows and lists those matching an AgentPayMerchantConfCriteria, with
 * an empty list when none match.
 */
package com.brivinia.partner.platform.dao;

import com.brivinia.partner.platform.model.AgentPayMerchantConf;
import com.brivinia.partner.platform.model.AgentPayMerchantConfCriteria;
import java.util.List;

public interface AgentPayMerchantConfMapper {
    int insertSelective(AgentPayMerchantConf record);

    List<AgentPayMerchantConf> selectByExample(AgentPayMerchantConfCriteria example);
}
