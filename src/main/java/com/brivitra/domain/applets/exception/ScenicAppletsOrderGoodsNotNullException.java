/*
 * Signals that a scenic rental order has no goods, under code 1000200, with a default or custom
 * message.
 */
package com.brivitra.domain.applets.exception;

import com.brivitra.commons.exception.BaseException;

/**
 * 景区租赁订单商品信息不能为空
 */
public class ScenicAppletsOrderGoodsNotNullException extends BaseException {

    public ScenicAppletsOrderGoodsNotNullException() {
        super("1000200","景区租赁订单货物不能为空");
    }

    public ScenicAppletsOrderGoodsNotNullException(String msg) {
        super("1000200",msg);
    }
}
