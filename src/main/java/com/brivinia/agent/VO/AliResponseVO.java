/*
 * Holds the outcome of one merchant onboarding application as reported by Alipay: shop id, audit
 * status, application number and result description. Fields use snake_case, so the accessor names
 * keep the underscores; toString prints all four on one line.
 */
package com.brivinia.agent.VO;

public class AliResponseVO {
    /**
     * 店铺 id 。该店铺 ID 为蚂蚁商家在支付宝系统唯一的 ID 标识。
     */
    String shop_id;

    /**
     * 此次入驻申请的审核结果，可以为:   AUDITING ( 审核中 ) 、 AUDIT_FAILED ( 审核不通过 ) 、 AUDIT_SUCCESS ( 审核通过 ) 。
     */
    String audit_status;

    /**
     * 蚂蚁商家为此次入驻申请所生成的单据号。
     */
    String apply_id;

    /**
     * 商家入驻审核结果的描述。
     */
    String result_desc;

    public String getShop_id() {
        return shop_id;
    }

    public void setShop_id(String shop_id) {
        this.shop_id = shop_id;
    }

    /**
     * Returns the raw status text, which holds the same strings as Dictionary.AUDITING,
     * AUDIT_FAILED and AUDIT_SUCCESS.
     */
    public String getAudit_status() {
        return audit_status;
    }

    public void setAudit_status(String audit_status) {
        this.audit_status = audit_status;
    }

    public String getApply_id() {
        return apply_id;
    }

    public void setApply_id(String apply_id) {
        this.apply_id = apply_id;
    }

    public String getResult_desc() {
        return result_desc;
    }

    public void setResult_desc(String result_desc) {
        this.result_desc = result_desc;
    }

    /**
     * A null field prints as the text null inside quotes, e.g. shop_id='null'.
     */
    @Override
    public String toString() {
        return "AliResponseVO{" +
                "shop_id='" + shop_id + '\'' +
                ", audit_status='" + audit_status + '\'' +
                ", apply_id='" + apply_id + '\'' +
                ", result_desc='" + result_desc + '\'' +
                '}';
    }
}
