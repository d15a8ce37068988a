/*
 * Wraps a single MainSearchMyDetailsDto under the key mainSearchMyDetailsDto; with NON_NULL, an
 * unset detail object yields an empty JSON object rather than a null field.
 */
package com.brivinia.merchant.VO.app.user;

import com.fasterxml.jackson.annotation.JsonInclude;

@JsonInclude(value = JsonInclude.Include.NON_NULL)
public class MainSearchMyDetailsDtoVO {

	private MainSearchMyDetailsDto mainSearchMyDetailsDto;

	public MainSearchMyDetailsDto getMainSearchMyDetailsDto() {
		return mainSearchMyDetailsDto;
	}

	public void setMainSearchMyDetailsDto(MainSearchMyDetailsDto mainSearchMyDetailsDto) {
		this.mainSearchMyDetailsDto = mainSearchMyDetailsDto;
	}

	
}
