/*
 * Wraps a list of QR code name search results for a JSON reply, without paging; if the list is
 * never set, NON_NULL writes an empty object.
 */
package com.brivinia.merchant.VO.app.qrcode;

import com.fasterxml.jackson.annotation.JsonInclude;

import java.util.List;

@JsonInclude(JsonInclude.Include.NON_NULL)
public class SearchQrcodeNameDtoVO {
    private List<SearchQrcodeNameDto> searchQrcodeNameDto;

    public List<SearchQrcodeNameDto> getSearchQrcodeNameDto() {
        return searchQrcodeNameDto;
    }

    public void setSearchQrcodeNameDto(List<SearchQrcodeNameDto> searchQrcodeNameDto) {
        this.searchQrcodeNameDto = searchQrcodeNameDto;
    }
}
