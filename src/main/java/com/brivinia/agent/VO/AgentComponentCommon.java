/*
 * Extends the AgentComponent model with fields for a tree view: a list of nodes of this same type,
 * a single link to another such node, a parent string, a BootStrapTreeState and a Page, plus five
 * Boolean flags. Nesting goes as deep as the caller builds it. The class-level NON_NULL rule makes
 * Jackson omit any field left null.
 */
package com.brivinia.agent.VO;

import com.brivitra.merchant.request.Page;

import com.brivinia.partner.platform.model.AgentComponent;
import com.fasterxml.jackson.annotation.JsonInclude;

import java.util.List;

@JsonInclude(JsonInclude.Include.NON_NULL)
public class AgentComponentCommon extends AgentComponent {


	private String parent;
	private BootStrapTreeState states;
	/**
	 * Holds nodes of this same type, which are serialised recursively; a chain that leads back to
	 * this node would make serialisation recurse without end.
	 */
	private List<AgentComponentCommon> agentComponent;
	private Page page;
	private  String fname;
	private  String fshowName;
	/**
	 * These three start as false, so Jackson writes them unless they are set to null; agentFloat
	 * and agentComponentFloat start null and are omitted until set.
	 */
	private Boolean havingFloat=false;
	private  Boolean checkFloat=false;
	private  Boolean needFloat=false;
	private Boolean agentFloat;
	private Boolean agentComponentFloat;
	/**
	 * One nested node of this type, separate from the agentComponent list.
	 */
	private AgentComponentCommon agent;

	/**
	 * A String, not a Boolean like the flags above.
	 */
	private String isIndexValue;

	public String getParent() {
		return parent;
	}

	public void setParent(String parent) {
		this.parent = parent;
	}

	public BootStrapTreeState getStates() {
		return states;
	}

	public void setStates(BootStrapTreeState states) {
		this.states = states;
	}

	public Page getPage() {
		return page;
	}

	public void setPage(Page page) {
		this.page = page;
	}

	public String getFname() {
		return fname;
	}

	public void setFname(String fname) {
		this.fname = fname;
	}

	public AgentComponentCommon getAgent() {
		return agent;
	}

	public void setAgent(AgentComponentCommon agent) {
		this.agent = agent;
	}

	public List<AgentComponentCommon> getAgentComponent() {
		return agentComponent;
	}

	public void setAgentComponent(List<AgentComponentCommon> agentComponent) {
		this.agentComponent = agentComponent;
	}

	public Boolean getAgentFloat() {
		return agentFloat;
	}

	public void setAgentFloat(Boolean agentFloat) {
		this.agentFloat = agentFloat;
	}

	public Boolean getAgentComponentFloat() {
		return agentComponentFloat;
	}

	public void setAgentComponentFloat(Boolean agentComponentFloat) {
		this.agentComponentFloat = agentComponentFloat;
	}

	public String getIsIndexValue() {
		return isIndexValue;
	}

	public void setIsIndexValue(String isIndexValue) {
		this.isIndexValue = isIndexValue;
	}

	public Boolean getHavingFloat() {
		return havingFloat;
	}

	public void setHavingFloat(Boolean havingFloat) {
		this.havingFloat = havingFloat;
	}

	public Boolean getCheckFloat() {
		return checkFloat;
	}

	public void setCheckFloat(Boolean checkFloat) {
		this.checkFloat = checkFloat;
	}

	public Boolean getNeedFloat() {
		return needFloat;
	}

	public void setNeedFloat(Boolean needFloat) {
		this.needFloat = needFloat;
	}

	public String getFshowName() {
		return fshowName;
	}

	public void setFshowName(String fshowName) {
		this.fshowName = fshowName;
	}
}
