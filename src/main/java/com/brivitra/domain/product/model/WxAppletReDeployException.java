/*
 * Exception raised through BaseException with error code 004009 and a fixed message.
 */
package com.brivitra.domain.product.model;

import com.brivitra.commons.exception.BaseException;

public class WxAppletReDeployException extends BaseException {
    public WxAppletReDeployException() {
        super("004009", "当前状态不可重置为待发布状态");
    }

}
