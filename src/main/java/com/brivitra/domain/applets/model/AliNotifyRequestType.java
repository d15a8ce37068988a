/*
 * Alipay asynchronous notification kinds, each keyed by the type string the notification carries,
 * with a description.
 */
package com.brivitra.domain.applets.model;

/**
 * 支付宝异步通知请求参数类型
 */
public enum AliNotifyRequestType {

    /**
     * 免押小程序创建订单
     */
    ZM_RENT_ORDER_CREATE("ZM_RENT_ORDER_CREATE", "创建订单结果异步通知接口"),
    ZM_RENT_ORDER_FINISH("ZM_RENT_ORDER_FINISH", "完结订单异步通知接口"),
    ZM_RENT_ORDER_CANCEL("ZM_RENT_ORDER_CANCEL", "取消订单异步通知接口"),
    SERVICEMARKET_ORDER_NOTIFY("servicemarket_order_notify", "商户订阅通知接口"),
    OPEN_APP_AUTH_NTIFY("open_app_auth_notify", "提交事务异步通知接口");
    ;

    private final String type;
    private final String description;

    AliNotifyRequestType(String type, String description) {
        this.type = type;
        this.description = description;
    }

    /**
     * The match on the type string is exact and case-sensitive, so the upper-case and lower-case
     * codes must arrive as written; null or unknown input throws IllegalStateException.
     */
    public static AliNotifyRequestType getRequestType(String type) {
        for (AliNotifyRequestType aliNotifyRequestType : values()) {
            if (aliNotifyRequestType.type.equals(type)){
                return aliNotifyRequestType;
            }
        }
        throw new IllegalStateException("支付宝回调请求参数类型异常");
    }
}
