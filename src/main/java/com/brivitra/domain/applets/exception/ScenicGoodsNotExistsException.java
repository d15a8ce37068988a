/*
 * Signals a missing scenic goods item, always with code 090002 and a fixed message.
 */
package com.brivitra.domain.applets.exception;

import com.brivitra.commons.exception.BaseException;

/**
 * <p>
 *     景区商品 不存在 异常
 * </p>
 */
public class ScenicGoodsNotExistsException extends BaseException {

    public ScenicGoodsNotExistsException(){super("090002", "景区商品不存在");}
}
