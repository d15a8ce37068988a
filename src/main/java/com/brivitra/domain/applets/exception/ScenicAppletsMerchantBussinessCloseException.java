/*
 * Signals that the scenic merchant has suspended business, under code 1000113; a custom message
 * can replace the default.
 */
package com.brivitra.domain.applets.exception;

import com.brivitra.commons.exception.BaseException;

public class ScenicAppletsMerchantBussinessCloseException extends BaseException {

    public ScenicAppletsMerchantBussinessCloseException() {
        super("1000113","景区暂停营业");
    }

    public ScenicAppletsMerchantBussinessCloseException(String msg) {
        super("1000113",msg);
    }
}
