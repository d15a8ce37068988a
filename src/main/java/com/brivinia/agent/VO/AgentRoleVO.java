/*
 * Extends DataVailParams with one AgentRoleCommon, a list of them and a Page, exposed through
 * Lombok accessors.
 */
package com.brivinia.agent.VO;

import com.brivitra.merchant.request.Page;

import lombok.Getter;
import lombok.Setter;

import java.util.List;

@Getter
@Setter
public class AgentRoleVO extends DataVailParams {
    private List<AgentRoleCommon> agentRoleCommons;
    private AgentRoleCommon agentRoleCommon;
    private Page page;
}
