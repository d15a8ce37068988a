/*
 * Declares no methods, so it offers no data access of its own.
 */
package com.brivinia.partner.platform.dao;


public interface AgentMerchantApplicationMapper {
}
