/*
 * Exception raised through BaseException with error code 004006 and a fixed message.
 */
package com.brivitra.domain.product.model;

import com.brivitra.commons.exception.BaseException;

public class WxAppletDeployException extends BaseException {
    public WxAppletDeployException() {
        super("004006", "小程序发布异常");
    }

}
