/*
 * Holds a store user's id and real name for output. Under NON_NULL, a user with no name set
 * serializes with storeUserId only, so clients must allow the realname key to be missing.
 */
package com.brivinia.merchant.VO.app.storeUser;

import com.fasterxml.jackson.annotation.JsonInclude;

@JsonInclude(value = JsonInclude.Include.NON_NULL)
public class StoreUserRealnameDto {
    /**用户id*/
    private Long storeUserId;
    /**用户名称*/
    private String realname;

    public Long getStoreUserId() {
        return storeUserId;
    }

    public void setStoreUserId(Long storeUserId) {
        this.storeUserId = storeUserId;
    }

    public String getRealname() {
        return realname;
    }

    public void setRealname(String realname) {
        this.realname = realname;
    }
}
