package com.brivinia.agent.VO;

import com.brivinia.partner.platform.model.AgentNotice;

/**
 * 公告
 */
public class AgentNoticeCommon extends AgentNotice {
}
