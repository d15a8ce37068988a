/*
 * Adds nothing to AgentCategoryDetail; it exists only as a separate type.
 */
package com.brivinia.partner.platform.model;

public class AgentCategoryDetailWithBLOBs extends AgentCategoryDetail {
}
