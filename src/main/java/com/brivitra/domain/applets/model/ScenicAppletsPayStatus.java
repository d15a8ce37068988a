/*
 * Lists payment states, looked up by byte code or by constant name. Both lookups throw
 * IllegalStateException when nothing matches.
 */
package com.brivitra.domain.applets.model;

import org.apache.commons.lang3.StringUtils;

public enum ScenicAppletsPayStatus {
    /**
     * Code 2 is not assigned, so getPayStatus(2) throws.
     */
    UN_PAY("未支付",(byte) 0),
    PAY_SUCCESS("已支付",(byte) 1),
    PAY_INPROGRESS("支付中",(byte) 3),
    PAY_CANCEL("支付取消",(byte) 4),
    ;
    public final String value;
    public final Byte code;

    ScenicAppletsPayStatus(String value, Byte code) {
        this.value = value;
        this.code = code;
    }

    public static ScenicAppletsPayStatus getPayStatus(int code) {
        for (ScenicAppletsPayStatus payStatus : ScenicAppletsPayStatus.values()) {
            if (payStatus.code == code) {
                return payStatus;
            }
        }
        throw new IllegalStateException("支付状态异常");
    }
    /**
     * Matches on name(), not on the label, so "PAY_SUCCESS" resolves but "已支付" does not.
     * StringUtils.equals lets a null name fall through to the exception.
     */
    public static ScenicAppletsPayStatus getPayStatusByName(String name) {
        for (ScenicAppletsPayStatus payStatus : ScenicAppletsPayStatus.values()) {
            if (StringUtils.equals(payStatus.name(),name)) {
                return payStatus;
            }
        }
        throw new IllegalStateException("支付状态异常");
    }
}
