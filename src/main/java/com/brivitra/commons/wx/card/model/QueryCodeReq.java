/*
 * Immutable request that only QueryCodeReqBuild can create. The builder takes the code and offers
 * no way to change checkConsume, so each request it builds sends check_consume as true.
 */
package com.brivitra.commons.wx.card.model;

/**
 * 查询卡券 Code 的请求
 */
public class QueryCodeReq {

    private final String code;

    private final Boolean check_consume;

    /**
     * The constructor is private, so QueryCodeReqBuild.build is the only way to get an instance.
     */
    private QueryCodeReq(QueryCodeReqBuild build) {
        this.code = build.code;
        this.check_consume = build.checkConsume;
    }

    public String getCode() {
        return code;
    }

    public Boolean getCheck_consume() {
        return check_consume;
    }

    public static class QueryCodeReqBuild {

        private final String code;

        private Boolean checkConsume = true;

        public QueryCodeReqBuild(String code) {
            this.code = code;
        }

        public QueryCodeReq build() {
            return new QueryCodeReq(this);
        }
    }
}
