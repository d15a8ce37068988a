/*
 * Domain error, code 006104, for an invalid sub-merchant number.
 */
package com.brivitra.domain.mobilepay.signed.lacara.model;

import com.brivitra.commons.exception.BaseException;

public class SignLaCaraMchIdException extends BaseException {

    public SignLaCaraMchIdException(){
        super("006104", "拉卡拉子商户号异常");
    }
}
