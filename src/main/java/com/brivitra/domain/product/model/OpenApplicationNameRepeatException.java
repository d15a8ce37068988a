/*
 * A business exception with code 0170021, carrying a fixed duplicate-name message.
 */
package com.brivitra.domain.product.model;

import com.brivitra.commons.exception.BaseException;

/**
 * 开发应用名称重复
 */
public class OpenApplicationNameRepeatException extends BaseException {

    public OpenApplicationNameRepeatException(){
        super("0170021", "开发应用名称重复");
    }

}
