/*
 * Adds one Date field to the AgentAliIsv model; the class-level NON_NULL rule makes Jackson skip
 * null properties when it writes the object.
 */
package com.brivinia.agent.VO;

import com.brivinia.partner.platform.model.AgentAliIsv;
import com.fasterxml.jackson.annotation.JsonInclude;

import java.util.Date;

import org.springframework.format.annotation.DateTimeFormat;

@JsonInclude(JsonInclude.Include.NON_NULL)
public class AgentAliIsvCommon  extends AgentAliIsv {

	/**
	 * Spring form binding parses this field only from text shaped like year-month-day
	 * hour:minute:second.
	 */
	@DateTimeFormat(pattern="yyyy-MM-dd HH:mm:ss")
	private Date effectTimes;

	public Date getEffectTimes() {
		return effectTimes;
	}

	public void setEffectTimes(Date effectTimes) {
		this.effectTimes = effectTimes;
	}
}
