/*
 * List row with money as BigDecimal, merchantPoundage and merchantSettlement fields, and a
 * statusText beside the numeric status. Because periods and status are int, they default to 0
 * rather than null.
 */
package com.brivitra.payment.query.lebaifen.dto;

import com.fasterxml.jackson.annotation.JsonFormat;
import lombok.Data;

import java.math.BigDecimal;
import java.util.Date;

/**
 * 乐百分订单 列表(金额、费率存储单位为分,查询后换算)
 */
@Data
public class LBFListDTO {
    private String id;
    private String orderNumber;
    private String storeName;
    private BigDecimal orderAmount;
    private BigDecimal rate;
    //商户手续费
    private BigDecimal merchantPoundage;
    //商户结算
    private BigDecimal merchantSettlement;
    private int periods;
    private int status;
    private String statusText;
    /**
     * Jackson writes this as text in the given pattern at GMT+8, so an instant of 00:30 UTC
     * appears as 08:30 on the same day.
     */
    @JsonFormat(pattern = "yyyy-MM-dd HH:mm:ss", timezone = "GMT+8")
    private Date createTime;
}
