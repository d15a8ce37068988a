/*
 * Error with code 006002 for an agreement that did not pass signing, sharing that code with
 * sibling errors.
 */
package com.brivitra.domain.mobilepay.signed.wx.model;

import com.brivitra.commons.exception.BaseException;

/**
 * 签署协议未通过
 */
public class WXAgreementSignedNotPassException extends BaseException {

    public WXAgreementSignedNotPassException() {
        super("006002", "协议签署未通过");
    }

}
