/*
 * Signals that a scenic store has suspended business, under code 1000112, with a default or custom
 * message.
 */
package com.brivitra.domain.applets.exception;

import com.brivitra.commons.exception.BaseException;

public class ScenicAppletsStoreInfoBussinessCloseException extends BaseException {

    public ScenicAppletsStoreInfoBussinessCloseException() {
        super("1000112","景区门店暂停营业");
    }

    public ScenicAppletsStoreInfoBussinessCloseException(String msg) {
        super("1000112",msg);
    }
}
