/*
 * Pairs one page of ResultWxCardList rows with the Page object for that page; with no JsonInclude
 * rule, unset members follow the mapper's null handling.
 */
package com.brivinia.merchant.VO.code;

import com.brivitra.merchant.request.Page;

import java.util.List;

public class ResultWxCardListVO {

	private List<ResultWxCardList> resultWxCardLists;
	
	private Page page;

	public List<ResultWxCardList> getResultWxCardLists() {
		return resultWxCardLists;
	}

	public void setResultWxCardLists(List<ResultWxCardList> resultWxCardLists) {
		this.resultWxCardLists = resultWxCardLists;
	}

	public Page getPage() {
		return page;
	}

	public void setPage(Page page) {
		this.page = page;
	}
	
	
}
