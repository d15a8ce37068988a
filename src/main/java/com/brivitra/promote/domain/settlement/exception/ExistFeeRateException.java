/*
 * Error 004001 signals that a fee-rate configuration already exists, so a new one cannot be added.
 */
package com.brivitra.promote.domain.settlement.exception;

import com.brivitra.commons.exception.BaseException;

public class ExistFeeRateException extends BaseException {

    public ExistFeeRateException() {
        super("004001", "已存在费率配置，不能新增！");
    }
}
