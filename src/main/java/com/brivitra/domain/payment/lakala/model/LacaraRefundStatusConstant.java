/*
 * Groups integer codes for order transactions: a type, pay or refund, and a status running from
 * init to close.
 */
package com.brivitra.domain.payment.lakala.model;

public class LacaraRefundStatusConstant {

    public static class OrderTransactionType{
        public static final int PAY = 0;
        public static final int REFUND = 1;
    }

    /**
     * Status values run 1 to 6, while the type codes start at 0.
     */
    public static class OrderTransactionStatus {
        public static final int INIT = 1;       //初始
        public static final int PROCEING = 2;   //处理中
        public static final int COMPLETE = 3;   //完成
        public static final int FAIL = 4;   //失败
        public static final int CANCEL = 5;   //取消
        public static final int CLOSE = 6;   //关闭
    }
}
