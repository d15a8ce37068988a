/*
 * Declares a count and a paged list of applet product audits, both filtered by the same
 * AgentProductAuditCommonVO.
 */
package com.brivinia.agent.service;

import com.brivinia.agent.VO.AgentProductAuditCommonVO;
import com.brivitra.merchant.request.Page;
import java.util.List;

public interface WXAppletManagerService {

    int countAppletProductAudit(AgentProductAuditCommonVO vo);

    List<AgentProductAuditCommonVO> listAppletProductAudit(Page page, AgentProductAuditCommonVO vo);
}
