/*
 * Error with code 006002 for application data that failed review, sharing that code with sibling
 * errors.
 */
package com.brivitra.domain.mobilepay.signed.wx.model;

import com.brivitra.commons.exception.BaseException;

/**
 * 资料审核未通过
 */
public class WXDataAuditNotPassException extends BaseException {

    public WXDataAuditNotPassException() {
        super("006002", "资料审核未通过");
    }

}
