/*
 * Inserts, reads and lists AgentMerchantUser rows, updates one by Long id, or updates every row
 * matching an AgentMerchantUserCriteria.
 */
package com.brivinia.partner.platform.dao;

import com.brivinia.partner.platform.model.AgentMerchantUser;
import com.brivinia.partner.platform.model.AgentMerchantUserCriteria;
import java.util.List;
import org.apache.ibatis.annotations.Param;

public interface AgentMerchantUserMapper {
    int insertSelective(AgentMerchantUser record);

    List<AgentMerchantUser> selectByExample(AgentMerchantUserCriteria example);

    AgentMerchantUser selectByPrimaryKey(Long id);

    int updateByExampleSelective(@Param("record") AgentMerchantUser record, @Param("example") AgentMerchantUserCriteria example);

    int updateByPrimaryKey(AgentMerchantUser record);
}
