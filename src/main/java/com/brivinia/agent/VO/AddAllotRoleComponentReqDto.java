/*
 * Carries a role id, one component id and two strings, with a getter and setter for each and no
 * checks, so any field stays null until it is set.
 */
package com.brivinia.agent.VO;

public class AddAllotRoleComponentReqDto {
	private Long roleId;
	private Long componentId;
	private String parent_str;
	/**
	 * A single String, not a list; any splitting happens where it is read.
	 */
	private String component_ids;
	public Long getRoleId() {
		return roleId;
	}
	public void setRoleId(Long roleId) {
		this.roleId = roleId;
	}
	public String getComponent_ids() {
		return component_ids;
	}
	public void setComponent_ids(String component_ids) {
		this.component_ids = component_ids;
	}
	public Long getComponentId() {
		return componentId;
	}
	public void setComponentId(Long componentId) {
		this.componentId = componentId;
	}
	public String getParent_str() {
		return parent_str;
	}
	public void setParent_str(String parent_str) {
		this.parent_str = parent_str;
	}
	
}
