/*
 * Lists, reads and updates AgentAliIsv records through two mappers: AgentAliIsvCommonMapper for
 * the counted list view and AgentAliIsvMapper for single-record access by primary key. Every
 * method prints any exception and rethrows it unchanged, so callers still see the failure.
 */
package com.brivinia.agent.service.impl;

import com.brivinia.agent.VO.AgentAliIsvCommon;
import com.brivinia.agent.VO.AgentAliIsvVO;
import com.brivitra.merchant.request.Page;
import com.brivinia.agent.common.MyException;
import com.brivinia.agent.dao.AgentAliIsvCommonMapper;
import com.brivinia.agent.service.AgentAliIsvService;
import com.brivinia.partner.platform.dao.AgentAliIsvMapper;
import com.brivinia.partner.platform.model.AgentAliIsv;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class AgentAliIsvServiceImpl implements AgentAliIsvService {

    @Autowired
    private AgentAliIsvMapper agentAliIsvMapper;
    @Autowired
    private AgentAliIsvCommonMapper agentAliIsvCommonMapper;
    @Override
    public AgentAliIsvVO getAgentInfoList(Long userId) throws Exception{
        AgentAliIsvVO agentAliIsvVO = new AgentAliIsvVO();
        try{
            // The count decides whether the list query runs at all; with zero rows the returned VO
            // has neither a page nor a list set.
            int count = agentAliIsvCommonMapper.countAgentAliIsvInfoList();
            if(count > 0){
                //构建分页选项
                Page page = agentAliIsvVO.getPage() == null ? new Page() : agentAliIsvVO.getPage();
                // The total is the full row count, and the list query below takes no paging
                // arguments.
                page.setTotalCount(count);
                agentAliIsvVO.setPage(page);
                List<AgentAliIsvCommon> result = agentAliIsvCommonMapper.getAgentAliIsvInfoList();
                agentAliIsvVO.setAgentAliIsvCommons(result);
            }
            return agentAliIsvVO;
        }catch(Exception e){
            e.printStackTrace();
            throw e;
        }
    }

    @Override
    public void updateAliIsv(Long userId, AgentAliIsv agentAliIsv) throws Exception{
        try{
            agentAliIsvMapper.updateByPrimaryKeySelective(agentAliIsv);
        }catch(Exception e){
            e.printStackTrace();
            throw e;
        }
    }

    @Override
    public AgentAliIsv getAliIsvInfo(Long userId, Long id)throws Exception {
        try{
            AgentAliIsv agentAliIsv = agentAliIsvMapper.selectByPrimaryKey(id);
            // A missing id becomes a MyException, which the catch block below also prints before
            // rethrowing.
            if(agentAliIsv == null){
                throw new MyException("服务商信息没有被找到");
            }
            return agentAliIsv;
        }catch(Exception e){
            e.printStackTrace();
            throw e;
        }
    }
}
