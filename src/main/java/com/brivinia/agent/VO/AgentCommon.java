/*
 * Extends the Agent model with display text, names, date-range bounds and parent links. Each is
 * returned as it was set, except status text, which is worked out from the inherited status on
 * every read. Under the class-level NON_NULL rule, Jackson leaves out any property whose getter
 * returns null, so unset fields and status lookups that yield null do not appear in the output.
 */
package com.brivinia.agent.VO;

import com.brivinia.partner.platform.model.Agent;
import com.fasterxml.jackson.annotation.JsonInclude;

@JsonInclude(JsonInclude.Include.NON_NULL)
public class AgentCommon extends Agent {
	private String levelText;
	private String statusText;
	private String managerName;
	/**
	 * The four range bounds are raw strings; nothing here parses them or checks that begin comes
	 * before end.
	 */
	private String joinBeginDate;
	private String joinEndDate;
	private String dueBeginDate;
	private String dueEndDate;
	private String perPhone;;
	private String perCompanyName;
	private Integer perLevel;
	private Integer flag;
	/**
	 * Boxed Long, so an unset value reads null rather than 0.
	 */
	private Long parAgentId;
    private String customerServiceName;
    private Integer allocation;
    private String parentAgentName;

	public String getCustomerServiceName() {
		return customerServiceName;
	}

	public void setCustomerServiceName(String customerServiceName) {
		this.customerServiceName = customerServiceName;
	}

	public String getStatusText() {
		// Ignores the stored statusText and looks up the inherited status in
		// Dictionary.AGENT_STATUS on every call, so the text follows the status even after the
		// status changes.
		return Dictionary.AGENT_STATUS.get(getStatus());
	}

	/**
	 * getStatusText never returns the value stored here.
	 */
	public void setStatusText(String statusText) {
		this.statusText = statusText;
	}

	public String getManagerName() {
		return managerName;
	}

	public void setManagerName(String managerName) {
		this.managerName = managerName;
	}

	public String getJoinBeginDate() {
		return joinBeginDate;
	}

	public void setJoinBeginDate(String joinBeginDate) {
		this.joinBeginDate = joinBeginDate;
	}

	public String getJoinEndDate() {
		return joinEndDate;
	}

	public void setJoinEndDate(String joinEndDate) {
		this.joinEndDate = joinEndDate;
	}

	public String getDueBeginDate() {
		return dueBeginDate;
	}

	public void setDueBeginDate(String dueBeginDate) {
		this.dueBeginDate = dueBeginDate;
	}

	public String getDueEndDate() {
		return dueEndDate;
	}

	public void setDueEndDate(String dueEndDate) {
		this.dueEndDate = dueEndDate;
	}

	public String getPerPhone() {
		return perPhone;
	}

	public void setPerPhone(String perPhone) {
		this.perPhone = perPhone;
	}

	public String getPerCompanyName() {
		return perCompanyName;
	}

	public void setPerCompanyName(String perCompanyName) {
		this.perCompanyName = perCompanyName;
	}

	public Integer getFlag() {
		return flag;
	}

	public void setFlag(Integer flag) {
		this.flag = flag;
	}

	public Long getParAgentId() {
		return parAgentId;
	}

	public void setParAgentId(Long parAgentId) {
		this.parAgentId = parAgentId;
	}

	public Integer getPerLevel() {
		return perLevel;
	}

	public void setPerLevel(Integer perLevel) {
		this.perLevel = perLevel;
	}

    public Integer getAllocation() {
        return allocation;
    }

    public void setAllocation(Integer allocation) {
        this.allocation = allocation;
    }

    public String getParentAgentName() {
        return parentAgentName;
    }

    public void setParentAgentName(String parentAgentName) {
        this.parentAgentName = parentAgentName;
    }

	public String getLevelText() {
		// Returned as stored, with no lookup, unlike statusText.
		return levelText;
	}

	public void setLevelText(String levelText) {
		this.levelText = levelText;
	}
}
