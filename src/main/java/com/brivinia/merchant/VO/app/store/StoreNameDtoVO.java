/*
 * Wraps a list of StoreNameDto items as one response object; with NON_NULL a null list is left out
 * of the JSON, while an empty list is still written as [].
 */
package com.brivinia.merchant.VO.app.store;

import com.fasterxml.jackson.annotation.JsonInclude;

import java.util.List;

@JsonInclude(value = JsonInclude.Include.NON_NULL)
public class StoreNameDtoVO {

    /** 门店列表 */
    private List<StoreNameDto> storeNameDto;

    public List<StoreNameDto> getStoreNameDto() {
        return storeNameDto;
    }

    public void setStoreNameDto(List<StoreNameDto> storeNameDto) {
        this.storeNameDto = storeNameDto;
    }
}
