/*
 * Signals that component resources still exist and must be deleted first, with code 000102.
 */
package com.brivitra.domain.identityaccess.exception;

import com.brivitra.commons.exception.BaseException;

public class PresenceSubComponentsException extends BaseException {
    public PresenceSubComponentsException() {
        super("000102", "存在组件资源,请删除后操作");
    }
}
