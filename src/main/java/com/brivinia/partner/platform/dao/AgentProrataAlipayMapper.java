/*
 * Reads an AgentProrataAlipay row by Long id and updates it by key.
 */
package com.brivinia.partner.platform.dao;

import com.brivinia.partner.platform.model.AgentProrataAlipay;

public interface AgentProrataAlipayMapper {
    AgentProrataAlipay selectByPrimaryKey(Long id);

    int updateByPrimaryKeySelective(AgentProrataAlipay record);
}
