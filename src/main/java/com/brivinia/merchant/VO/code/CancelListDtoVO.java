/*
 * Returns one page of UseCardListDTO records under the key cancelListDto, with the Page object for
 * that page; NON_NULL leaves out whichever of the two was not set.
 */
package com.brivinia.merchant.VO.code;

import com.brivitra.merchantmodule.card.query.dto.UseCardListDTO;
import com.brivitra.merchant.request.Page;
import com.fasterxml.jackson.annotation.JsonInclude;

import java.util.List;

@JsonInclude(value = JsonInclude.Include.NON_NULL)
public class CancelListDtoVO {

	private List<UseCardListDTO> cancelListDto;
	
	private Page page;

	public List<UseCardListDTO> getCancelListDto() {
		return cancelListDto;
	}

	public void setCancelListDto(List<UseCardListDTO> cancelListDto) {
		this.cancelListDto = cancelListDto;
	}

	public Page getPage() {
		return page;
	}

	public void setPage(Page page) {
		this.page = page;
	}
	
	
}
