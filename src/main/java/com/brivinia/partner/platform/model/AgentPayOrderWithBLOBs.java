/*
 * Subclass of AgentPayOrder that adds no fields or methods.
 */
package com.brivinia.partner.platform.model;

public class AgentPayOrderWithBLOBs extends AgentPayOrder {
}
