package com.brivitra.domain.storeUser.model.exception;

import com.brivinia.partner.platform.service.exception.BaseException;

public class MessageException extends BaseException {
    public MessageException(String errCode, String errMessage) {
        super(errCode, errMessage);
    }
}
