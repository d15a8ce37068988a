/*
 * Signals a missing transaction record under code 1000300, with a default or caller-supplied
 * message.
 */
package com.brivitra.domain.applets.exception;

import com.brivitra.commons.exception.BaseException;

public class ScenicAppletsOrderTransactionNotNullException extends BaseException {

    public ScenicAppletsOrderTransactionNotNullException() {
        super("1000300","交易流水不能为空");
    }

    public ScenicAppletsOrderTransactionNotNullException(String msg) {
        super("1000300",msg);
    }
}
