/*
 * Holds a notice both as AgentNotice and as AgentNoticeWithBLOBs, plus one AgentNoticeCommon, a
 * list of them and a Page; it extends no base class, so these five fields are all it carries.
 */
package com.brivinia.agent.VO;

import com.brivitra.merchant.request.Page;

import com.brivinia.partner.platform.model.AgentNotice;
import com.brivinia.partner.platform.model.AgentNoticeWithBLOBs;
import lombok.Getter;
import lombok.Setter;

import java.util.List;

@Getter
@Setter
public class AgentNoticeVO {
    private AgentNotice agentNotice;
    private AgentNoticeWithBLOBs agentNoticeWithBLOBs;
    private AgentNoticeCommon agentNoticeCommon;
    private List<AgentNoticeCommon> agentNoticeCommons;
    private Page page;
}
