/*
 * General signing states, each pairing a Chinese label with a Byte value from 0 to 5, where
 * TP_AUDITING means third-party review. getByValue returns the constant whose value equals the
 * argument, e.g. (byte)5 gives TP_AUDITING. It returns null when no constant matches, which
 * includes null input.
 */
package com.brivitra.domain.mobilepay.signed;

public enum SignedStatus {


    NOT_SIGNED("未签约", (byte)0),
    WAIT_REVIEW("待审核", (byte)1),
    AUDITING("审核中", (byte)2),
    SIGNED("已签约",(byte)3),
    NOT_PASSED("未通过", (byte)4),
    TP_AUDITING("第三方审核中", (byte)5);

    public final String code;

    public final Byte value;

    SignedStatus(String code, Byte value) {
        this.code = code;
        this.value = value;
    }

    /**
     * 根据value获取对应枚举
     * @param value
     * @return
     */
    public static SignedStatus getByValue(Byte value){
        SignedStatus [] values = SignedStatus.values();

        for(SignedStatus status : values){
            if(status.value.equals(value)) return status;
        }

        return null;
    }
}
