/*
 * Code 310: only orders from yesterday or earlier may be viewed, so a later date is rejected.
 */
package com.brivinia.merchant.service.exception.haipay;

import com.brivitra.commons.exception.BaseException;

/**
 * @Description: 时间超出
 */
public class TimeMoreThanException extends BaseException {
    public TimeMoreThanException() {
        super("310", "时间有误,只能查看昨天及之前的订单");
    }
}
