/*
 * Enabled or disabled state of a link between a speaker code and a merchant code. Each state pairs
 * a display label with the byte code used for storage.
 */
package com.brivitra.domain.payment.model.audio;

public enum AudioQrcodeRefStatus {

    ENABLE("启用",(byte) 1),
    DISABLE("禁用",(byte) 0);

    private final String value;
    private final Byte code;

    AudioQrcodeRefStatus(String value,Byte code) {
        this.value = value;
        this.code = code;
    }

    /**
     * Checks the constants in order. Code 1 gives ENABLE and 0 gives DISABLE. Any other value,
     * including null, throws IllegalStateException because Byte.equals(null) is false.
     */
    public static AudioQrcodeRefStatus fromCode(Byte code) {
        for(AudioQrcodeRefStatus audioQrcodeRefStatus : values()) {
            if(audioQrcodeRefStatus.code.equals(code)) {
                return audioQrcodeRefStatus;
            }
        }
        throw new IllegalStateException("云音响支付二维码关联状态值 未定义");
    }

    public String getValue() {
        return value;
    }

    public Byte getCode() {
        return code;
    }


}
