/*
 * Finds an AgentWXAppletDeploy row by merchantId and productId, inserts one from loose values, and
 * updates one by key.
 */
package com.brivinia.partner.platform.dao;

import com.brivinia.partner.platform.model.AgentWXAppletDeploy;
import org.apache.ibatis.annotations.Param;

public interface AgentWXAppletDeployMapper {

    AgentWXAppletDeploy selectByMerchantIdAndProductId(@Param("merchantId") Long merchantId, @Param("productId") Long productId);

    int insert(@Param("merchantId") Long merchantId, @Param("productId") Long productId, @Param("status") Integer status);

    int updateByPrimaryKeySelective(AgentWXAppletDeploy record);
}
