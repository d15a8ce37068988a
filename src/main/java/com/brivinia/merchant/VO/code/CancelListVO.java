package com.brivinia.merchant.VO.code;

import com.brivitra.merchantmodule.card.query.dto.UseCardListDTO;
import com.brivitra.merchant.request.Page;
import com.fasterxml.jackson.annotation.JsonInclude;

import java.util.List;

/**
 * Its items are UseCardListDTO, not CancelListDto as in CancelListDtoVO, although both carry a Page
 * alongside.
 */
@JsonInclude(value = JsonInclude.Include.NON_NULL)
public class CancelListVO {

	private List<UseCardListDTO> cancelLists;
	
	private Page page;

	public List<UseCardListDTO> getCancelLists() {
		return cancelLists;
	}

	public void setCancelLists(List<UseCardListDTO> cancelLists) {
		this.cancelLists = cancelLists;
	}

	public Page getPage() {
		return page;
	}

	public void setPage(Page page) {
		this.page = page;
	}
	
	
}
