/*
 * Signals missing store goods under code 1000102, the same code used for missing store
 * information.
 */
package com.brivitra.domain.applets.exception;

import com.brivitra.commons.exception.BaseException;

/**
 * <p>
 *  门店商品不存在异常
 * </p>
 */
public class ScenicStoreGoodsNotExistsException extends BaseException {

    public ScenicStoreGoodsNotExistsException(){super("1000102" , "门店商品不存在");}
}
