/*
 * Signals a request outside the store's business hours under code 1000113, shared with the
 * merchant-closed exception.
 */
package com.brivitra.domain.applets.exception;

import com.brivitra.commons.exception.BaseException;

public class ScenicAppletsStoreInfoBussinessTimeErrorException extends BaseException {

    public ScenicAppletsStoreInfoBussinessTimeErrorException() {
        super("1000113","未在景区门店规定营业时间内");
    }

    public ScenicAppletsStoreInfoBussinessTimeErrorException(String msg) {
        super("1000113",msg);
    }
}
