/*
 * Adds to AgentProrataAlipay an effectTimes string, with Lombok getter and setter.
 */
package com.brivinia.agent.VO;

import com.brivinia.partner.platform.model.AgentProrataAlipay;
import lombok.Getter;
import lombok.Setter;

@Getter
@Setter
public class AgentProrataALiPayCommon extends AgentProrataAlipay {
    private String effectTimes;
}
