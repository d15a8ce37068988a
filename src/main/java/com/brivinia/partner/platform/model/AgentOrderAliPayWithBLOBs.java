/*
 * Adds no fields to AgentOrderAliPay and behaves exactly like its parent type.
 */
package com.brivinia.partner.platform.model;

public class AgentOrderAliPayWithBLOBs extends AgentOrderAliPay {
}
