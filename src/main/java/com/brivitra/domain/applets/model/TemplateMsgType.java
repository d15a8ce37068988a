/*
 * Holds JSON data templates with %s placeholders, one for each message type. A caller gets a
 * template from getDataTemp and fills the keyword values in order with String.format.
 */
package com.brivitra.domain.applets.model;

/**
 * 小程序模板消息类型
 */
public enum TemplateMsgType {
    /**
     * 租借成功：租借时间、租借门店、物品
     */
    RENT_SUCCESS("{\"keyword1\":{\"value\":\"%s\"},\"keyword2\":{\"value\":\"%s\"},\"keyword3\":{\"value\":\"%s\"}}"),
    /**
     * 归还成功：归还时间、租借门店、租借时长、物品
     */
    RENT_RETURN("{\"keyword1\":{\"value\":\"%s\"},\"keyword2\":{\"value\":\"%s\"},\"keyword3\":{\"value\":\"%s\"},\"keyword4\":{\"value\":\"%s\"}}"),
    /**
     * 订单进度：租借时间、物品
     */
    ORDER_PROGRESS("{\"keyword1\":{\"value\":\"%s\"},\"keyword2\":{\"value\":\"%s\"}}");

    private final String dataTemp;

    TemplateMsgType(String dataTemp) {
        this.dataTemp = dataTemp;
    }

    /**
     * 模板消息数据格式（String.format 占位）
     */
    public static String getDataTemp(TemplateMsgType type) {
        // A null type throws NullPointerException. For example,
        // String.format(getDataTemp(ORDER_PROGRESS), a, b) fills keyword1 with a and keyword2 with
        // b.
        return type.dataTemp;
    }
}
