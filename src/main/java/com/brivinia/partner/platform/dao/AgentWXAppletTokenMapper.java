/*
 * Finds an AgentWXAppletToken row by merchantId and productId, null when none match, inserts
 * records, and updates one by primary key.
 */
package com.brivinia.partner.platform.dao;

import com.brivinia.partner.platform.model.AgentWXAppletToken;
import org.apache.ibatis.annotations.Param;

public interface AgentWXAppletTokenMapper {

    AgentWXAppletToken selectByMerchantIdAndProductId(@Param("merchantId") Long merchantId, @Param("productId") Long productId);

    int insertSelective(AgentWXAppletToken record);

    int updateByPrimaryKeySelective(AgentWXAppletToken record);
}
