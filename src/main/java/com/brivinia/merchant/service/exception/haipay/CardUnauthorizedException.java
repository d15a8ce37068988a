/*
 * Signals that the card feature is not enabled, always under error code 202.
 */
package com.brivinia.merchant.service.exception.haipay;

import com.brivitra.commons.exception.BaseException;

/**
 * @Description: 卡券功能未开通
 */
public class CardUnauthorizedException extends BaseException {
    public CardUnauthorizedException() {
        super("202", "卡券功能未开通");
    }
    /**
     * Keeps code 202 but lets the caller replace the default message.
     */
    public CardUnauthorizedException(String errMessage) {
    	super("202", errMessage);
	}
}
