/*
 * Returns user search hits as a UserSearchDto list plus the Page object for the same query. Under
 * NON_NULL, leaving page unset drops it from the JSON, so unpaged results carry only the list.
 */
package com.brivinia.merchant.VO.app.storeUser;

import com.brivitra.merchant.request.Page;
import com.fasterxml.jackson.annotation.JsonInclude;

import java.util.List;

@JsonInclude(value = JsonInclude.Include.NON_NULL)
public class UserSearchDtoVO {

    /**搜索*/
    private List<UserSearchDto> userSearchDto;

    private Page page;

    public List<UserSearchDto> getUserSearchDto() {
        return userSearchDto;
    }

    public void setUserSearchDto(List<UserSearchDto> userSearchDto) {
        this.userSearchDto = userSearchDto;
    }

    public Page getPage() {
        return page;
    }

    public void setPage(Page page) {
        this.page = page;
    }
}
