/*
 * Cloud-speaker state, pairing a display label with a byte code: 1 for enabled and -1 for a failed
 * configuration.
 */
package com.brivitra.domain.payment.model.audio;

public enum AudioStatus {

    ENABLE("启用",(byte) 1),
    CONFIG_FALL("配置失败",(byte) -1);

    private final String value;
    private final Byte code;

    AudioStatus(String value,Byte code) {
        this.value = value;
        this.code = code;
    }

    /**
     * Checks the constants in order. An unmatched or null code throws IllegalStateException
     * instead of returning null.
     */
    public static AudioStatus fromCode(Byte code) {
        for(AudioStatus audioStatus : values()) {
            if(audioStatus.code.equals(code)) {
                return audioStatus;
            }
        }
        throw new IllegalStateException("云音响状态值 未定义");
    }

    public String getValue() {
        return value;
    }

    public Byte getCode() {
        return code;
    }


}
