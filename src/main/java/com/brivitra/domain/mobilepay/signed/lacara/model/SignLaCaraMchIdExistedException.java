/*
 * Domain error, code 006151, for a sub-merchant number that is already in use.
 */
package com.brivitra.domain.mobilepay.signed.lacara.model;

import com.brivitra.commons.exception.BaseException;

public class SignLaCaraMchIdExistedException extends BaseException {

    public SignLaCaraMchIdExistedException(){
        super("006151", "拉卡拉子商户号已存在");
    }
}
