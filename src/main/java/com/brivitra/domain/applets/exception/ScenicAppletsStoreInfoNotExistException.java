/*
 * Signals missing store information under code 1000102, which ScenicStoreGoodsNotExistsException
 * also uses; the message may be overridden.
 */
package com.brivitra.domain.applets.exception;

import com.brivitra.commons.exception.BaseException;

/**
 * 门店信息不存在异常
 */
public class ScenicAppletsStoreInfoNotExistException extends BaseException {

    public ScenicAppletsStoreInfoNotExistException() {
        super("1000102","门店信息不存在");
    }

    public ScenicAppletsStoreInfoNotExistException(String msg) {
        super("1000102",msg);
    }
}
