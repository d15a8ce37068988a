/*
 * Names the refund states as string constants, so callers compare them with equals on plain
 * strings.
 */
package com.brivitra.domain.payment.service.pay.shared.model;

/**
* @Description:   退款状态
*/
public class RefundStatus {

    public static final String SUCCESS = "SUCCESS";
    /**
     * 退款处理中
     */
    public static final String PROCESSING = "PROCESSING";
    /**
     * 退款失败
     */
    public static final String FILED = "FILED";

}
