/*
 * Exception with code 004001 that blocks adding a fee rate setting when one already exists.
 */
package com.brivitra.domain.settlement.exception;

import com.brivitra.commons.exception.BaseException;

public class ExistFeeRateException extends BaseException {
    public ExistFeeRateException(){
        super("004001","已存在费率配置，不能新增！");
    }
}
