/*
 * Deletes, inserts, reads and updates AgentAliPayMerchant rows by Long id, and can also update
 * every row matching an AgentAliPayMerchantCriteria in one call.
 */
package com.brivinia.partner.platform.dao;

import com.brivinia.partner.platform.model.AgentAliPayMerchant;
import com.brivinia.partner.platform.model.AgentAliPayMerchantCriteria;
import org.apache.ibatis.annotations.Param;

public interface AgentAliPayMerchantMapper {
    int deleteByPrimaryKey(Long id);

    int insertSelective(AgentAliPayMerchant record);

    AgentAliPayMerchant selectByPrimaryKey(Long id);

    int updateByExampleSelective(@Param("record") AgentAliPayMerchant record, @Param("example") AgentAliPayMerchantCriteria example);

    int updateByPrimaryKeySelective(AgentAliPayMerchant record);
}
