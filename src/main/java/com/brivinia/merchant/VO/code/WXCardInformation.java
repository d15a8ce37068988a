/*
 * Groups the values a card page needs: the card id, two ticket strings, an app id and a number
 * string. It only stores what the caller sets and has no JsonInclude rule.
 */
package com.brivinia.merchant.VO.code;

/**
 * 卡券参数
 */
public class WXCardInformation {

    /**卡券id */
    private Long discountCardId;

    /**卡券apiticket*/
    private String apiTicket;

    /**卡券jsapiTicket*/
    private String jsapiTicket;

    /**卡券appid */
    private String appid;

    /**卡券应用编号*/
    private String discountNumber;

    public String getJsapiTicket() {
        return jsapiTicket;
    }

    public void setJsapiTicket(String jsapiTicket) {
        this.jsapiTicket = jsapiTicket;
    }

    /**
     * discountCardId is a Long, so it can be copied from ResultWxCardList without conversion, but
     * not from CardShelves, which holds it as a String.
     */
    public Long getDiscountCardId() {
        return discountCardId;
    }

    public void setDiscountCardId(Long discountCardId) {
        this.discountCardId = discountCardId;
    }

    public String getApiTicket() {
        return apiTicket;
    }

    public void setApiTicket(String apiTicket) {
        this.apiTicket = apiTicket;
    }

    public String getAppid() {
        return appid;
    }

    public void setAppid(String appid) {
        this.appid = appid;
    }

    public String getDiscountNumber() {
        return discountNumber;
    }

    public void setDiscountNumber(String discountNumber) {
        this.discountNumber = discountNumber;
    }
}
