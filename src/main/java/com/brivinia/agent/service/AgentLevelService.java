/*
 * Declares level queries and an update: search and both searchBy methods return
 * AgentLevelCommonVO, while update takes one AgentLevelCommon and returns an int.
 */
package com.brivinia.agent.service;

import com.brivinia.agent.VO.AgentLevelCommon;
import com.brivinia.agent.VO.AgentLevelCommonVO;

public abstract interface AgentLevelService {

    public abstract AgentLevelCommonVO search(AgentLevelCommonVO agentLevelCommonVO ) throws Exception;
    public abstract int  update(AgentLevelCommon agentLevelCommon ) throws Exception;
    public abstract AgentLevelCommonVO searchById(Long id) throws Exception;
    /**
     * Takes no argument, unlike searchById.
     */
    public abstract AgentLevelCommonVO searchBylevel() throws Exception;
}
