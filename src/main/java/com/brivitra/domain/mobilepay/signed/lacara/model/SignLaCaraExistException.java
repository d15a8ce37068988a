/*
 * Domain error, code 006103, for a signing record that already exists.
 */
package com.brivitra.domain.mobilepay.signed.lacara.model;

import com.brivitra.commons.exception.BaseException;

public class SignLaCaraExistException extends BaseException {

    public SignLaCaraExistException(){
        super("006103", "拉卡拉签约信息已存在");
    }
}
