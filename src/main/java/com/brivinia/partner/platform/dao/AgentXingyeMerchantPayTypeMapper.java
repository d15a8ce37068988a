/*
 * Inserts AgentXingyeMerchantPayType rows, lists those matching an
 * AgentXingyeMerchantPayTypeCriteria, and updates one by primary key, each write returning the
 * affected row count.
 */
package com.brivinia.partner.platform.dao;

import com.brivinia.partner.platform.model.AgentXingyeMerchantPayType;
import com.brivinia.partner.platform.model.AgentXingyeMerchantPayTypeCriteria;
import java.util.List;

public interface AgentXingyeMerchantPayTypeMapper {
    int insertSelective(AgentXingyeMerchantPayType record);

    List<AgentXingyeMerchantPayType> selectByExample(AgentXingyeMerchantPayTypeCriteria example);

    int updateByPrimaryKeySelective(AgentXingyeMerchantPayType record);
}
