/*
 * Pairs a store user's id with a real name. It has no JsonInclude rule, unlike
 * StoreUserRealnameDto, which has the same two fields, so here null values follow the mapper's
 * default handling.
 */
package com.brivinia.merchant.VO.app.storeUser;

public class ResultUserRealname {
    /**小伙伴id*/
    private Long storeUserId;
    /**小伙伴姓名*/
    private String  realname;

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
