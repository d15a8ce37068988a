/*
 * Shared payment constants: byte codes for order status and pay type, a table from WeChat
 * order-query trade states to display labels, and two process-wide ISV caches keyed by id. The
 * caches are ConcurrentHashMaps, so a refresh thread and request threads can put and get entries
 * at the same time without extra locking.
 */
package com.brivitra.domain.payment.model;

import com.brivinia.agent.VO.AgentAliIsvCommon;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 支付字典
 */
public class Dictionary {

    /** 订单状态，编码同 PayOrder.Status */
    public static final Byte PAY_WAIT = 0;
    public static final Byte PAY_SUCCESS = 1;
    public static final Byte PAY_REFUND = 3;
    public static final Byte PAY_FAILD = 4;
    public static final Byte PAY_PART_REFUND = 5;
    public static final Byte PAY_CLOSE = 6;

    /** 支付方式，编码同 PayEntry */
    public static final Byte WX_PAY_TYPE = 0;
    public static final Byte ALI_PAY_TYPE = 1;
    public static final Byte BEST_PAY_TYPE = 3;

    /** 微信订单查询的交易状态 */
    public static final Map<String, String> TRADE_STATE = new HashMap<String, String>() {{
        // Looking up a state returns its Chinese label. A state not listed here returns null.
        put("SUCCESS", "支付成功");
        put("REFUND", "转入退款");
        put("NOTPAY", "未支付");
        put("CLOSED", "已关闭");
        put("REVOKED", "已撤销");
        put("USERPAYING", "用户支付中");
        put("PAYERROR", "支付失败");
    }};

    /** 支付宝服务商（ISV），按 id 缓存，由定时任务刷新 */
    public static Map<Long, AgentAliIsvCommon> AliIsv = new ConcurrentHashMap<>();

    /** 微信服务商（ISV），按 id 缓存，由定时任务刷新 */
    public static Map<Long, MerchantWXIsvCommon> WXIsv = new ConcurrentHashMap<>();
}
