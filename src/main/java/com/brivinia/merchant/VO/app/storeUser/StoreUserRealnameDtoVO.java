/*
 * Wraps the StoreUserRealnameDto list so it serializes as one object under the key
 * storeUserRealnameDto, the name Jackson derives from the getter; renaming the getter changes that
 * key.
 */
package com.brivinia.merchant.VO.app.storeUser;

import com.fasterxml.jackson.annotation.JsonInclude;

import java.util.List;

@JsonInclude(value = JsonInclude.Include.NON_NULL)
public class StoreUserRealnameDtoVO {

    private List<StoreUserRealnameDto> storeUserRealnameDto;

    public List<StoreUserRealnameDto> getStoreUserRealnameDto() {
        return storeUserRealnameDto;
    }

    public void setStoreUserRealnameDto(List<StoreUserRealnameDto> storeUserRealnameDto) {
        this.storeUserRealnameDto = storeUserRealnameDto;
    }
}
