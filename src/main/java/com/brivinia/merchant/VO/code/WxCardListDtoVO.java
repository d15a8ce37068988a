/*
 * Returns one page of CardListDTO entries under the key wxCardListDto together with its Page
 * object. NON_NULL drops either member when it is null, while an empty list is still written.
 */
package com.brivinia.merchant.VO.code;

import com.brivitra.merchantmodule.card.query.dto.CardListDTO;
import com.brivitra.merchant.request.Page;
import com.fasterxml.jackson.annotation.JsonInclude;

import java.util.List;

@JsonInclude(value = JsonInclude.Include.NON_NULL)
public class WxCardListDtoVO {

	private List<CardListDTO> wxCardListDto;
	
	private Page page;

	public List<CardListDTO> getWxCardListDto() {
		return wxCardListDto;
	}

	public void setWxCardListDto(List<CardListDTO> wxCardListDto) {
		this.wxCardListDto = wxCardListDto;
	}

	public Page getPage() {
		return page;
	}

	public void setPage(Page page) {
		this.page = page;
	}
	
	
}
