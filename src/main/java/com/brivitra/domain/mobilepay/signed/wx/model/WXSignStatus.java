/*
 * Bundles three separate pass/fail states, one per review item, each a nested Status stored as
 * byte 0 or 1. StatusType lists the same three items, one constant per field.
 */
package com.brivitra.domain.mobilepay.signed.wx.model;

import lombok.AllArgsConstructor;
import lombok.Data;

/**
 * 微信签约的三项状态：资料审核、账户验证、协议签署
 */
@Data
@AllArgsConstructor
public class WXSignStatus {

    private Status dataAuditStatus;

    private Status accountVerificationStatus;

    private Status agreementSignedStatus;

    /**
     * 状态项
     */
    public enum StatusType {
        /**
         * Follows the order of the field declarations above; nothing here maps a StatusType to its
         * field.
         */
        DATA_AUDIT_STATUS,
        ACCOUNT_VERIFICATION_STATUS,
        AGREEMENT_SIGNED_STATUS
    }

    /**
     * 单项状态
     */
    public enum Status {
        NOT_PASSED((byte) 0),
        SIGNED((byte) 1);

        private final Byte code;

        Status(Byte code) {
            this.code = code;
        }

        public Byte getCode() {
            return code;
        }

        /**
         * 按存储的值查找，未知或 null 返回 null
         */
        public static Status getByCode(Byte code) {
            for (Status status : Status.values()) {
                // For example, (byte) 1 gives SIGNED, while 2 or null return null, not NOT_PASSED.
                if (status.code.equals(code)) {
                    return status;
                }
            }
            return null;
        }
    }
}
