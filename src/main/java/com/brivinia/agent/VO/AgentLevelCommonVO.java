/*
 * Groups one AgentLevelCommon, a list of them and a Page; Lombok's @Data makes the accessors, and
 * Jackson omits any of these fields that is null.
 */
package com.brivinia.agent.VO;

import com.brivitra.merchant.request.Page;

import com.fasterxml.jackson.annotation.JsonInclude;
import lombok.Data;

import java.util.List;

@Data
@JsonInclude(value = JsonInclude.Include.NON_NULL)
public class AgentLevelCommonVO {
    private List<AgentLevelCommon> agentLevelCommons;
    private AgentLevelCommon agentLevelCommon;
    private Page page;
}
