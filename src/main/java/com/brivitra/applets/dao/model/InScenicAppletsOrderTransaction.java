/*
 * Lombok's @Data turns this class into a mutable bean with generated accessors, equals, hashCode
 * and toString. Every field is a nullable reference type.
 */
package com.brivitra.applets.dao.model;

import java.math.BigDecimal;
import java.util.Date;

import lombok.Data;

/**
 * 景区小程序订单资金流水（表 in_scenic_applets_order_transaction）
 */
@Data
public class InScenicAppletsOrderTransaction {

    private Long id;

    private String transNo;

    private String outOrderId;

    private String orderNum;

    private String alipayFundOrderNo;

    private BigDecimal payAmount;

    private Byte payStatus;

    private Date payTime;

    private Date createTime;

    private Date updateTime;
}
