/*
 * Wraps a single string value for a template data entry, set once in the constructor.
 */
package com.brivitra.commons.wx.msg.model;

/**
 * 模板消息中一项数据的值
 */
public class MsgDataMeta {

    private final String value;

    public MsgDataMeta(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }
}
