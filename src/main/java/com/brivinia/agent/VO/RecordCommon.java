/*
 * Extends the AgentWorkLogging record with three extra strings for display and keeps all the
 * inherited fields; NON_NULL leaves any unset string out of the JSON.
 */
package com.brivinia.agent.VO;

import com.brivinia.partner.platform.model.AgentWorkLogging;
import com.fasterxml.jackson.annotation.JsonInclude;

/**
 * 添加备注
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
public class RecordCommon extends AgentWorkLogging {

    private String name;

    /**
     * The JSON property takes this exact spelling, rocordMobilePhone, from the getter, so clients
     * must send and read that name.
     */
    private String rocordMobilePhone;

    private String agentName;

    public String getAgentName() {
        return agentName;
    }

    public void setAgentName(String agentName) {
        this.agentName = agentName;
    }

    public String getRocordMobilePhone() {
        return rocordMobilePhone;
    }

    public void setRocordMobilePhone(String rocordMobilePhone) {
        this.rocordMobilePhone = rocordMobilePhone;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
