/*
 * Holds a refund order number string; Lombok @Data generates accessors, equality and toString.
 */
package com.brivitra.domain.payment.service.pay.payment.model.payorder;

import lombok.Data;

@Data
public class RefundOrderNumber {

    private String refundOrderNumber;

    /**
     * Leaves the number null until the setter assigns it.
     */
    public RefundOrderNumber(){

    }

    public RefundOrderNumber(String refundOrderNumber){
        this.refundOrderNumber = refundOrderNumber;
    }
}
