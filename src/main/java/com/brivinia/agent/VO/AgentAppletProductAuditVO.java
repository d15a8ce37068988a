/*
 * Lombok @Data generates the accessors for the three fields this class adds to its parent.
 */
package com.brivinia.agent.VO;

import lombok.Data;

@Data
public class AgentAppletProductAuditVO extends AgentProductAuditCommonVO{

    private Integer deployStatus;
    private String appid;
    private Integer paySwitch;

}
