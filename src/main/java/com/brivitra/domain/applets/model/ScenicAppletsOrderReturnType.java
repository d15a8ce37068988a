/*
 * Lists return methods, each with a label and a byte code from 1 to 3 that getReturnType resolves.
 */
package com.brivitra.domain.applets.model;

import java.util.Objects;

/*
* 归还方式
* */
public enum ScenicAppletsOrderReturnType {
    NORMAL("门店归还",(byte) 1),
    BUY_TO_RETURN("已购代还",(byte) 2),
    MAIL("邮寄归还",(byte) 3),
    ;
    /**
     * These fields are package-private, so code outside this package cannot read the label or code
     * directly.
     */
    final String value;
    final Byte code;

    ScenicAppletsOrderReturnType(String value, Byte code) {
        this.value = value;
        this.code = code;
    }

    /**
     * Null and unmatched codes, such as 0, return null instead of throwing.
     */
    public static ScenicAppletsOrderReturnType getReturnType(Byte code) {
        for (ScenicAppletsOrderReturnType returnType:ScenicAppletsOrderReturnType.values()) {
            if (Objects.equals(returnType.code, code)) {
                return returnType;
            }
        }
        return null;
    }
}
