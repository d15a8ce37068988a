/*
 * Lists reasons with no attached codes or labels, so each constant is known only by its name or
 * ordinal.
 */
package com.brivitra.domain.applets.model;

/*
* 展示订单用于前端提升不能结束的原因
* */
public enum ScenicOrderfinished {
    ORDER_IN_PROGRESS,
    BUYER_BALANCE_NOT_ENOUGH,
    CANCEL_WITHHOLD_AGREEMENT_FAILED,
    UNFINISHED_FUND_RECORD_EXIST,
    PREAUTH_UNFREEZE_FAILED,
    ORDER_IS_FINISHED,
}
