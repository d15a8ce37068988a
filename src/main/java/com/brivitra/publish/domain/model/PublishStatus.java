package com.brivitra.publish.domain.model;

/**
 * The two publish states, each with a byte code stored in the published column. getStatusByCode
 * returns null for an unmatched code. Notice's publish and cancelPublish guards treat that null
 * like a fresh notice's status, so either transition is allowed.
 */
public enum PublishStatus {
    NOT_PUBLISH("未发布",(byte)0),
    PUBLISHED("已发布",(byte)1);

    PublishStatus(String name, Byte code) {
        this.name = name;
        this.code = code;
    }

    private String name;

    private Byte code;

    public static PublishStatus getStatusByCode(Byte code) {
        for (PublishStatus type : PublishStatus.values()) {
            // For example, (byte)0 gives NOT_PUBLISH and (byte)1 gives PUBLISHED; null matches
            // nothing.
            if (type.code.equals(code)) {
                return type;
            }
        }
        return null;
    }

    public String getName() {
        return name;
    }

    public Byte getCode() {
        return code;
    }
}
