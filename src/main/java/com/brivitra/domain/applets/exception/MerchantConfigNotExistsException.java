/*
 * Signals missing merchant settings, always with code 090003 and a fixed message.
 */
package com.brivitra.domain.applets.exception;

import com.brivitra.commons.exception.BaseException;

/**
 * <p>
 * 商户配置不存在异常
 * </p>
 */
public class MerchantConfigNotExistsException extends BaseException {

    public MerchantConfigNotExistsException() {
        super("090003", "商户设置不存在");
    }

}
