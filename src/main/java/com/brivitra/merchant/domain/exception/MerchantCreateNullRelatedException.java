/*
 * Signals that merchant creation failed because of related data, with fixed code 003005 and
 * message.
 */
package com.brivitra.merchant.domain.exception;

import com.brivitra.commons.exception.BaseException;

/**
 * 商户信息增加的时候关联数据发生错误
 */
public class MerchantCreateNullRelatedException extends BaseException {
    public MerchantCreateNullRelatedException() {
        super("003005","关联数据发生错误，增加失败");
    }
}
