/*
 * Status strings for Best Pay merchants in two groups: usage states enable, disable and discard,
 * and audit states auditing, audited success and audited fail.
 */
package com.brivitra.domain.constant;

public class BestPayAuditStatusConstant {
    /**
     * 翼支付启用状态，已启用
     */
    public static final String ENABLE = "ENABLE";

    /**
     * 翼支付禁用状态，禁止使用
     */
    public static final String DISABLE = "DISABLE";

    /**
     * 翼支付废弃状态，作废
     */
    public static final String DISCARD = "DISCARD";

    /**
     * 翼支付审核状态-已审核，审核未通过，已驳回
     */
    public static final String AUDITED_FAIL = "AUDITED_FAIL";

    /**
     * 翼支付审核状态-已审核，审核通过
     */
    public static final String AUDITED_SUCCESS = "AUDITED_SUCCESS";

    /**
     * 翼支付审核状态-待审核
     */
    public static final String AUDITING = "AUDITING";
}
