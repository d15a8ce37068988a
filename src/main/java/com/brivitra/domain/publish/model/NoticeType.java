/*
 * Maps notice kinds to a display name and an integer code from 0 to 2, and looks a kind up from
 * its stored code.
 */
package com.brivitra.domain.publish.model;

/**
 * 公告枚举定义
 *
 */
public enum NoticeType {

    NOTICE("公告", 0),
    NEWS("新闻", 1),
    UPDATE("更新", 2),
    ;
    private String name;
    private Integer code;

    NoticeType(String name, Integer code) {
        this.name = name;
        this.code = code;
    }

    public static NoticeType getTypeByCode(Integer code){
        for (NoticeType type :NoticeType.values() ) {
            // Integer.equals compares values, so a null or unknown code matches nothing and the
            // lookup returns null.
            if(type.code.equals(code)){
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
