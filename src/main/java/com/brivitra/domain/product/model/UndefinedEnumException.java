/*
 * Business exception with error code 017001; the no-argument constructor supplies a default
 * message.
 */
package com.brivitra.domain.product.model;

import com.brivitra.commons.exception.BaseException;

public class UndefinedEnumException extends BaseException {
    public UndefinedEnumException() {
        super("017001", "未定义枚举类");
    }

    public UndefinedEnumException(String errMessage) {
        super("017001", errMessage);
    }
}
