/*
 * Lists the states of a product application, each with a code and a Chinese label, and finds a
 * state from its code.
 */
package com.brivitra.domain.mobilepay.signed.bestpay.model;

/**
 * 产品申请状态
 */
public enum BestProdStatus {
    INIT("INIT", "待审核"),
    IN_REPORT("IN_REPORT", "银行进件中"),
    WAIT_RISK("WAIT_RISK", "待风控审核"),
    PASS_RISK("PASS_RISK", "风控审核通过"),
    WAIT_OPERATE("WAIT_OPERATE", "待运营审核"),
    PASS_OPERATE("PASS_OPERATE", "运营审核通过"),
    SUCCESS("SUCCESS", "审核成功"),

    RISK_FAIL("RISK_FAIL", "风控审核失败"),
    OPERATE_FAIL("OPERATE_FAIL", "运营审核失败"),
    FINISH("FINISH", "结束"),
    ;

    public final String code;
    public final String name;

    BestProdStatus(String code, String name) {
        this.code = code;
        this.name = name;
    }
    /**
     * Scans every constant and compares codes case-sensitively, returning null rather than
     * throwing for an unknown or null code: "SUCCESS" gives SUCCESS, "success" gives null.
     */
    public static BestProdStatus getByCode(String code) {
        for (BestProdStatus bestProdStatus : values()) {
            if (bestProdStatus.code.equals(code)) {
                return bestProdStatus;
            }
        }
        return null;
    }
}
