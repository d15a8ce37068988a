/*
 * Signals more than 10 goods tags, under code 1000201, which the duplicate-tag exception shares.
 */
package com.brivitra.domain.applets.exception;

import com.brivitra.commons.exception.BaseException;

public class ScenicGoodsTagIndexOutOfBoundsException extends BaseException {

    public ScenicGoodsTagIndexOutOfBoundsException() {
        super("1000201","商品标签不能超过10个");
    }
}
