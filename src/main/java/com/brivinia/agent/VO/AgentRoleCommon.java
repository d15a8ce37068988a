/*
 * Declares no members of its own, so it has exactly AgentRole's fields and methods.
 */
package com.brivinia.agent.VO;

import com.brivinia.partner.platform.model.AgentRole;

public class AgentRoleCommon extends AgentRole {
}
