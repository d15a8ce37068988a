/*
 * Code 309: yesterday's orders can be queried only after noon today, as its message states.
 */
package com.brivinia.merchant.service.exception.haipay;

import com.brivitra.commons.exception.BaseException;

/**
 * @Description： 时间不为今日
 */
public class TimeNotToException extends BaseException {
    public TimeNotToException() {
        super("309", "昨日订单只能在今日12点后查询");
    }
}
