/*
 * Extends OrderPayException with a nullable errMsg string kept apart from the base fields.
 */
package com.brivinia.partner.platform.model;

public class OrderPayExceptionWithBLOBs extends OrderPayException {
    private String errMsg;

    public String getErrMsg() {
        return errMsg;
    }

    public void setErrMsg(String errMsg) {
        this.errMsg = errMsg;
    }
}
