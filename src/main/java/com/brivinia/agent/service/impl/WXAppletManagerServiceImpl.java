/*
 * Passes applet product audit counting and paged listing straight to the audit mapper, adding no
 * filtering, defaults or paging logic of its own, so callers pair the count with the list
 * themselves.
 */
package com.brivinia.agent.service.impl;

import com.brivinia.agent.VO.AgentProductAuditCommonVO;
import com.brivitra.merchant.request.Page;
import com.brivinia.agent.dao.AgentProductAuditCommonMapper;
import com.brivinia.agent.service.WXAppletManagerService;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class WXAppletManagerServiceImpl implements WXAppletManagerService {


    /**
     * Sole data source for both methods, injected by Spring through the field.
     */
    @Autowired
    private AgentProductAuditCommonMapper agentProductAuditCommonMapper;


    /**
     * Takes the same filter as listAppletProductAudit. Pass the same vo to both so the total
     * matches the listed rows.
     */
    @Override
    public int countAppletProductAudit(AgentProductAuditCommonVO vo) {
        return agentProductAuditCommonMapper.countAppletProductAudit(vo);
    }

    @Override
    public List<AgentProductAuditCommonVO> listAppletProductAudit(Page page, AgentProductAuditCommonVO vo) {
        // No null check here, so a null page or vo reaches the mapper as is.
        return agentProductAuditCommonMapper.listAppletProductAudit(page, vo);
    }
}
