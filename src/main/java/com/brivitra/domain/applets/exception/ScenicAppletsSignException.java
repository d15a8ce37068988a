/*
 * Raised with code 100104 and a fixed message saying the applet is not published.
 */
package com.brivitra.domain.applets.exception;

import com.brivitra.commons.exception.BaseException;

/**
 * <p>
 *      小程序签名异常
 * </p>
 *
 */
public class ScenicAppletsSignException extends BaseException {

    public ScenicAppletsSignException() {
        super("100104","小程序没有发布");
    }
}
