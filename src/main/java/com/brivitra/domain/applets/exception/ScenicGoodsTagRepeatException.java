/*
 * Signals duplicate goods tags under code 1000201, with a fixed message.
 */
package com.brivitra.domain.applets.exception;

import com.brivitra.commons.exception.BaseException;

public class ScenicGoodsTagRepeatException extends BaseException {

    public ScenicGoodsTagRepeatException() {
        super("1000201","商品标签不能重复");
    }
}
