/*
 * Widens the AgentAliPayMerchant model with names, an agent id, two byte flags, an isvName and a
 * limit, each behind a plain getter and setter with no logic.
 */
package com.brivinia.agent.VO;

import com.brivinia.partner.platform.model.AgentAliPayMerchant;

public class AgentAliPayMerchantCommon extends AgentAliPayMerchant {
	private String name;
	private String merName;
	/**
	 * Boxed, so it reads null when never set, unlike the primitive fields below, which default to
	 * 0.
	 */
	private Long managerId;
	private String companyName;
	private long agentId;
	/**
	 * flag and isv are primitive bytes: they read 0 when unset and hold only -128 to 127.
	 */
	private byte flag;
	private byte isv;
	private String isvName;
	/**
	 * A primitive double, so it reads 0.0 when never set.
	 */
	private double aliproraraLimit;
	public String getIsvName() {
		return isvName;
	}
	public void setIsvName(String isvName) {
		this.isvName = isvName;
	}
	public byte getIsv() {
		return isv;
	}
	public void setIsv(byte isv) {
		this.isv = isv;
	}
	public byte getFlag() {
		return flag;
	}
	public void setFlag(byte flag) {
		this.flag = flag;
	}
	public long getAgentId() {
		return agentId;
	}
	public void setAgentId(long agentId) {
		this.agentId = agentId;
	}
	public String getMerName() {
		return merName;
	}
	public void setMerName(String merName) {
		this.merName = merName;
	}
	public String getCompanyName() {
		return companyName;
	}
	public void setCompanyName(String companyName) {
		this.companyName = companyName;
	}
	public double getAliproraraLimit() {
		return aliproraraLimit;
	}
	public void setAliproraraLimit(double aliproraraLimit) {
		this.aliproraraLimit = aliproraraLimit;
	}
	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}
	public Long getManagerId() {
		return managerId;
	}
	public void setManagerId(Long managerId) {
		this.managerId = managerId;
	}
	
	
}
