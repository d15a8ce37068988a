/*
 * Lombok @Data filter for the paged order list and its export. storeScope overwrites merchantId,
 * storeId, startTime and endTime before any query runs.
 */
package com.brivitra.payment.query.orderstream.condition;

import com.brivitra.commons.QueryCondition;
import lombok.Data;

/**
 * 流水明细条件(商户端与店长端共用;店长端的门店ID取自登录用户)
 */
@Data
public class ManagerStreamDetailsCondition extends QueryCondition {
    private Long merchantUserId;
    private Long merchantId;
    //门店
    private Long storeId;
    //收银员
    private Long storeUserId;
    //二维码
    private Long qrcodeId;
    //订单号
    private String orderNumber;
    //订单状态
    private Byte status;
    //支付方式
    private Integer payEntry;
    /**
     * Recent-day count, used only when startTime and endTime are not both given.
     */
    private Integer time;
    private String startTime;
    private String endTime;
}
