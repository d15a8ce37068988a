/*
 * Signals that a prior authorization has lapsed, with fixed code 013003 and a message asking the
 * user to authorize again.
 */
package com.brivitra.merchantmodule.domain.wxPublicUserInfo.model.exception;

import com.brivitra.commons.exception.BaseException;

/**
 * 不再授权
 */
public class WxPublicAccreditNoException extends BaseException {
    public WxPublicAccreditNoException(){
        super ("013003", "授权失效，请重新授权");
    }
}
