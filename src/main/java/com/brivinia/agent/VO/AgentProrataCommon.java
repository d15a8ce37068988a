/*
 * Adds an effectTimes string field to AgentProrata, with Lombok getter and setter.
 */
package com.brivinia.agent.VO;

import com.brivinia.partner.platform.model.AgentProrata;
import lombok.Getter;
import lombok.Setter;

@Getter
@Setter
public class AgentProrataCommon extends AgentProrata {
    private String effectTimes;//生效时间
}
