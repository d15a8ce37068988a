/*
 * Two-state signing status keyed by a Byte code: 0 is NOT_SIGN and 1 is SIGNED. getTypeByCode
 * compares with Byte.equals, so a null or unknown code returns null.
 */
package com.brivitra.domain.mobilepay.signed.mybank.model;

public enum YlbStatus {


        NOT_SIGN((byte)0, "未签署"),
        SIGNED((byte)1, "已签署")
        ;

        public final Byte code;
        public final String name;

        YlbStatus(Byte code, String name) {
                this.code = code;
                this.name = name;
        }

        public static YlbStatus getTypeByCode(Byte code) {
                for (YlbStatus type : YlbStatus.values()) {
                        if (type.code.equals(code)) {
                                return type;
                        }
                }
                return null;
        }
}
