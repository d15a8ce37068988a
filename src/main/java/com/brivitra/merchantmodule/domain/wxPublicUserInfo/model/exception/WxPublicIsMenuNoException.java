/*
 * Signals that the requested official-account menu does not exist, using fixed code 013006.
 */
package com.brivitra.merchantmodule.domain.wxPublicUserInfo.model.exception;

import com.brivitra.commons.exception.BaseException;

/**
 * 微信公众号菜单不存在
 */
public class WxPublicIsMenuNoException extends BaseException {
        public WxPublicIsMenuNoException(){
            super ("013006", "菜单不存在");
        }
}
