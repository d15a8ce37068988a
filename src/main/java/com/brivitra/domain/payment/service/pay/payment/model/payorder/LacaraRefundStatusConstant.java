/*
 * Defines int codes for an order transaction's type and status, grouped in two nested classes.
 */
package com.brivitra.domain.payment.service.pay.payment.model.payorder;

/**
 * Lacara 常量类型
 */
public class LacaraRefundStatusConstant {


    /**
     * Order Transaction Type
     *
     */
    public static class OrderTransactionType {
        /**
         * Type codes start at zero, so an int left at its default 0 equals PAY.
         */
        public static final int PAY = 0;
        public static final int REFUND = 1;
    }

    /**
     * Order Transaction Status
     *
     */
    public static class OrderTransactionStatus {
        /**
         * Status codes run from 1 to 6, so 0 matches no status.
         */
        public static final int INIT = 1;
        public static final int PROCEING = 2;
        public static final int COMPLETE = 3;
        public static final int FAIL = 4;
        public static final int CANCEL = 5;
        public static final int CLOSE = 6;

    }
}
