/*
 * Only lists AgentXingyePayType rows matching an AgentXingyePayTypeCriteria, empty when none
 * match.
 */
package com.brivinia.partner.platform.dao;

import com.brivinia.partner.platform.model.AgentXingyePayType;
import com.brivinia.partner.platform.model.AgentXingyePayTypeCriteria;
import java.util.List;

public interface AgentXingyePayTypeMapper {
    List<AgentXingyePayType> selectByExample(AgentXingyePayTypeCriteria example);
}
