/*
 * Adds no members; all its fields and methods come from AgentSignAliMerchantCriteria.
 */
package com.brivinia.agent.applyPay.aliMerchant;

import com.brivinia.partner.platform.model.AgentSignAliMerchantCriteria;

public class ApplyAliMerchantInfo extends AgentSignAliMerchantCriteria {
}
