/*
 * Signals a user template problem under code 100108; the default message says the template id must
 * not be empty.
 */
package com.brivitra.domain.applets.exception;

import com.brivitra.commons.exception.BaseException;

/**
 * <p>
 *  用户模板不存在异常
 * </p>
 */
public class ScenicUserTemplateNotExistException extends BaseException {

    public ScenicUserTemplateNotExistException(){super("100108","用户模板id不能为空");}

    public ScenicUserTemplateNotExistException(String msg){super("100108",msg);}

}
