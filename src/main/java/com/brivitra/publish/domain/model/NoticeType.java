/*
 * Notice categories, each with a display name and the integer code stored in the type column.
 * getTypeByCode scans the constants and returns null when the code matches none; Notice turns that
 * null into NoticeTypeNotMatchException.
 */
package com.brivitra.publish.domain.model;

public enum NoticeType {

    NOTICE("公告",0),
    NEWS("新闻",1),
    UPDATE("更新",2);

    NoticeType(String name, Integer code) {
        this.name = name;
        this.code = code;
    }
    private String name;

    private Integer code;

    public static NoticeType getTypeByCode(Integer code) {
        for (NoticeType type : NoticeType.values()) {
            // The constant's code is never null, so a null argument simply fails to match. For
            // example, 2 gives UPDATE.
            if (type.code.equals(code)) {
                return type;
            }
        }
        return null;
    }

    public String getName() {
        return name;
    }

    public Integer getCode() {
        return code;
    }
}
