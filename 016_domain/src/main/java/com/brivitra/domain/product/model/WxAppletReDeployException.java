/*
 * Exception refusing to reset the current state back to awaiting publication, with a fixed code
 * and message.
 */
package com.brivitra.domain.product.model;

import com.brivitra.commons.exception.BaseException;

/**
 * 状态不可重置为待发布
 */
public class WxAppletReDeployException extends BaseException {

    public WxAppletReDeployException() {
        super("004009", "当前状态不可重置为待发布状态");
    }
}
