/*
 * Holds one period's card statistics: view, receive, verify, given and expire figures, each paired
 * as an event count and a user count, plus the statistics date as a string. Counters start at
 * zero, so a fresh object reports 0 rather than null.
 */
package com.brivinia.merchant.VO.code;

/**
 * 卡券统计
 */
public class CardStatisticalDto {
    /**被看次数*/
    private Integer viewCnt = 0;

    /**被看人数*/
    private Integer viewUser = 0;

    /**领取次数*/
    private Integer receiveCnt = 0;

    /**领取人数*/
    private Integer receiveUser = 0;

    /**核销次数*/
    private Integer verifyCnt = 0;

    /**核销人数*/
    private Integer verifyUser = 0;

    /**转赠次数*/
    private Integer givenCnt = 0;

    /**转赠人数*/
    private Integer givenUser = 0;

    /**失效次数*/
    private Integer expireCnt = 0;

    /**失效人数*/
    private Integer expireUser = 0;

    /**统计日期*/
    private String statisticalTime;

    public Integer getViewCnt() {
        return viewCnt;
    }

    /**
     * Setters accept null, which replaces the zero default; with no JsonInclude rule on the class,
     * such a value then follows the mapper's null handling.
     */
    public void setViewCnt(Integer viewCnt) {
        this.viewCnt = viewCnt;
    }

    public Integer getViewUser() {
        return viewUser;
    }

    public void setViewUser(Integer viewUser) {
        this.viewUser = viewUser;
    }

    public Integer getReceiveCnt() {
        return receiveCnt;
    }

    /**
     * Nothing relates the paired figures to each other: a receiveCnt of 5 with a receiveUser of 3
     * is stored as given, and so would be a user count above its event count.
     */
    public void setReceiveCnt(Integer receiveCnt) {
        this.receiveCnt = receiveCnt;
    }

    public Integer getReceiveUser() {
        return receiveUser;
    }

    public void setReceiveUser(Integer receiveUser) {
        this.receiveUser = receiveUser;
    }

    public Integer getVerifyCnt() {
        return verifyCnt;
    }

    public void setVerifyCnt(Integer verifyCnt) {
        this.verifyCnt = verifyCnt;
    }

    public Integer getVerifyUser() {
        return verifyUser;
    }

    public void setVerifyUser(Integer verifyUser) {
        this.verifyUser = verifyUser;
    }

    public Integer getGivenCnt() {
        return givenCnt;
    }

    public void setGivenCnt(Integer givenCnt) {
        this.givenCnt = givenCnt;
    }

    public Integer getGivenUser() {
        return givenUser;
    }

    public void setGivenUser(Integer givenUser) {
        this.givenUser = givenUser;
    }

    public Integer getExpireCnt() {
        return expireCnt;
    }

    public void setExpireCnt(Integer expireCnt) {
        this.expireCnt = expireCnt;
    }

    public Integer getExpireUser() {
        return expireUser;
    }

    public void setExpireUser(Integer expireUser) {
        this.expireUser = expireUser;
    }

    /**
     * statisticalTime has no default, so it stays null until set, and its date text is whatever
     * the caller supplies.
     */
    public String getStatisticalTime() {
        return statisticalTime;
    }

    public void setStatisticalTime(String statisticalTime) {
        this.statisticalTime = statisticalTime;
    }
}
