/*
 * Signals that a requested customer-service record does not exist, under code 010000.
 */
package com.brivitra.promote.domain.customerservice.model;

import com.brivitra.commons.exception.BaseException;

public class CustomerServiceNoExitException extends BaseException {

    public CustomerServiceNoExitException() {
        super("010000", "客服不存在");
    }
}
