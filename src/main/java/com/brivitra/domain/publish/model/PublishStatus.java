/*
 * Maps publish states to a byte code, 0 for not published and 1 for published, with a name for
 * each.
 */
package com.brivitra.domain.publish.model;

public enum PublishStatus {
    NOT_PUBLISH("未发布",(byte)0),
    PUBLISHED("已发布",(byte)1),
    ;

    private String name;
    private Byte code;

    PublishStatus(String name, Byte code) {
        this.name = name;
        this.code = code;
    }

    /**
     * Compares each constant's code by value, so a null or unknown code returns null rather than
     * throwing.
     */
    public static PublishStatus getStatusByCode(Byte code){
        for (PublishStatus type :PublishStatus.values() ) {
            if(type.code.equals(code)){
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
