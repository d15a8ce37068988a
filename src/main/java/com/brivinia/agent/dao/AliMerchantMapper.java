/*
 * Declares a paired list and count query over Ali merchant applications, each binding the same
 * three named parameters: the form object, agentId and managerId.
 */
package com.brivinia.agent.dao;

import com.brivinia.agent.applyPay.aliMerchant.ApplyAliMerchantFrom;
import com.brivinia.agent.applyPay.aliMerchant.ApplyAliMerchantList;

import java.util.List;

import org.apache.ibatis.annotations.Param;

public interface AliMerchantMapper {

	List<ApplyAliMerchantList> aliMerchantList(@Param("applyAliMerchantFrom") ApplyAliMerchantFrom applyAliMerchantFrom, @Param("agentId") Long agentId, @Param("managerId") Long managerId);

    int aliMerchantListCount(@Param("applyAliMerchantFrom") ApplyAliMerchantFrom applyAliMerchantFrom, @Param("agentId") Long agentId, @Param("managerId") Long managerId);
    
}
