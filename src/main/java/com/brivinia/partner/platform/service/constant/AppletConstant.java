package com.brivinia.partner.platform.service.constant;

/**
 * 小程序产品
 */
public class AppletConstant {

    /**
     * 网上接单（订单专业版）
     */
    public static final Long ORDERONLINE_PRO_ID = 11L;
}
