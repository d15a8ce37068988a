package com.brivitra.domain.applets.model;

/**
 * 取消类型
 */
public enum CancelType {

    /**
     * 用户取消
     */
    CUSTOMER,

    /**
     * 商户取消
     */
    MERCHANT,

    /**
     * 自动取消
     */
    AUTO
}
