/*
 * Subclass of AgentWXPayMerchant that adds no fields or methods of its own.
 */
package com.brivinia.partner.platform.model;

public class AgentWXPayMerchantWithBLOBs extends AgentWXPayMerchant {
}
