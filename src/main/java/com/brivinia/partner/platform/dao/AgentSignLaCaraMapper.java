/*
 * Lists AgentSignLaCara rows matching an AgentSignLaCaraCriteria and updates one by primary key;
 * no insert is declared.
 */
package com.brivinia.partner.platform.dao;

import com.brivinia.partner.platform.model.AgentSignLaCara;
import com.brivinia.partner.platform.model.AgentSignLaCaraCriteria;
import java.util.List;

public interface AgentSignLaCaraMapper {
    List<AgentSignLaCara> selectByExample(AgentSignLaCaraCriteria example);

    int updateByPrimaryKeySelective(AgentSignLaCara record);
}
