/*
 * Adds nothing to AgentAlipayOrder; it exists only as a separate type.
 */
package com.brivinia.partner.platform.model;

public class AgentAlipayOrderWithBLOBs extends AgentAlipayOrder {
}
