/*
 * Domain error, code 006100, for an unexpected opening status on a signing.
 */
package com.brivitra.domain.mobilepay.signed.lacara.model;

import com.brivitra.commons.exception.BaseException;

public class SignLaCaraStatusException extends BaseException {

    public SignLaCaraStatusException(){
        super("006100", "拉卡拉开通状态异常");
    }
}
