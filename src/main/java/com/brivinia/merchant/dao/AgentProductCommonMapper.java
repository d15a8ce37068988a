/*
 * MyBatis mapper that fetches one product together with its audit status.
 */
package com.brivinia.merchant.dao;

import com.brivinia.partner.platform.model.AgentProductAudit;

import org.apache.ibatis.annotations.Param;

public interface AgentProductCommonMapper {

	/**
	 * The Java parameter productId is bound under the name "id", which is the name the SQL must
	 * use.
	 */
	AgentProductAudit selectProductAndAuditStatusByMerchantIdAndProductId(@Param("merchantId") Long merchantId,@Param("id") Long productId);

}
