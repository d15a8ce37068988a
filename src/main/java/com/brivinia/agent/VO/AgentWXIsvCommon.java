/*
 * Extends AgentWXIsv with an effectTimes date; Jackson leaves out any field that is null.
 */
package com.brivinia.agent.VO;

import com.brivinia.partner.platform.model.AgentWXIsv;
import com.fasterxml.jackson.annotation.JsonInclude;

import java.util.Date;

import org.springframework.format.annotation.DateTimeFormat;

@JsonInclude(JsonInclude.Include.NON_NULL)
public class AgentWXIsvCommon extends AgentWXIsv {

	/**
	 * Spring data binding parses text in this exact pattern into a Date, so a value without the
	 * time part fails to bind.
	 */
	@DateTimeFormat(pattern = "yyyy-MM-dd HH:mm:ss")
	private Date effectTimes;

	public Date getEffectTimes() {
		return effectTimes;
	}

	public void setEffectTimes(Date effectTimes) {
		this.effectTimes = effectTimes;
	}

}
