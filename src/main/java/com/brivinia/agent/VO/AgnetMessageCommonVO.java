/*
 * Holder for one AgnetMessageCommon, a list of them and a Page on top of DataVailParams, with
 * plain accessors and no NON_NULL annotation.
 */
package com.brivinia.agent.VO;

import com.brivitra.merchant.request.Page;

import java.util.List;

public class AgnetMessageCommonVO extends DataVailParams{
	
	private AgnetMessageCommon agnetMessageCommon;
	/**
	 * The doubled s is part of the property name, so binding and JSON use agnetMessageCommonss
	 * exactly as written.
	 */
	private List<AgnetMessageCommon> agnetMessageCommonss;
	private Page page;


	public Page getPage() {
		return page;
	}

	public void setPage(Page page) {
		this.page = page;
	}

	public AgnetMessageCommon getAgnetMessageCommon() {
		return agnetMessageCommon;
	}

	public void setAgnetMessageCommon(AgnetMessageCommon agnetMessageCommon) {
		this.agnetMessageCommon = agnetMessageCommon;
	}

	public List<AgnetMessageCommon> getAgnetMessageCommonss() {
		return agnetMessageCommonss;
	}

	public void setAgnetMessageCommonss(List<AgnetMessageCommon> agnetMessageCommonss) {
		this.agnetMessageCommonss = agnetMessageCommonss;
	}
}
