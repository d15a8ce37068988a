/*
 * Exception for missing scenic applet signing info; both constructors reuse one code, and only the
 * message varies.
 */
package com.brivitra.domain.product.model;

import com.brivitra.commons.exception.BaseException;

/**
 * 景区小程序签约异常
 */
public class ScenicAppletNotExistException extends BaseException {
    public ScenicAppletNotExistException() {
        super("0045003", "景区小程序签约信息不存在");
    }

    public ScenicAppletNotExistException(String message){
        super("0045003",message);
    }
}
