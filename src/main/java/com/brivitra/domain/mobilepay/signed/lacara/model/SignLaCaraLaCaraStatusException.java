/*
 * Domain error, code 006101, for an unexpected LaCara status on a signing.
 */
package com.brivitra.domain.mobilepay.signed.lacara.model;

import com.brivitra.commons.exception.BaseException;

public class SignLaCaraLaCaraStatusException extends BaseException {

    public SignLaCaraLaCaraStatusException(){
        super("006101", "拉卡拉签约状态异常");
    }
}
