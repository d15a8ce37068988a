/*
 * Signals an unknown notify_type with code 090006, shared with MerchantStoreNotExistsException, so
 * only the message tells them apart.
 */
package com.brivitra.domain.applets.exception;

import com.brivitra.commons.exception.BaseException;

/**
 * <p>
 *  通知类型不存在 异常
 * </p>
 */
public class NotifyTypeNotExistsException extends BaseException {

    public NotifyTypeNotExistsException(){super("090006", "notify_type不存在");}

}
