/*
 * Declares reading and editing of the Alipay prorata setting; info takes no argument and returns
 * AgentProrataAlipay, and edit takes AgentProrataALiPayCommon.
 */
package com.brivinia.agent.service;

import com.brivinia.agent.VO.AgentProrataALiPayCommon;
import com.brivinia.agent.common.MyException;
import com.brivinia.partner.platform.model.AgentProrataAlipay;

public abstract interface AlipayProrataCommonService {
    public abstract AgentProrataAlipay info() throws MyException, Exception;
    public abstract void edit(AgentProrataALiPayCommon agentProrataALiPayCommon) throws MyException, Exception;
}
