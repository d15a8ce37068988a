/*
 * Holds one thaw record tied to orderId and orderAuthorizationPayId: a BigDecimal thawAmount, thaw
 * time, ali and out operation numbers, and a Byte state. Lombok @Data generates the accessors.
 */
package com.brivitra.partner.platform.model;

import java.math.BigDecimal;
import java.util.Date;

import lombok.Data;

/**
 * 表 in_order_authorization_thaw
 */
@Data
public class InOrderAuthorizationThaw {

    private Long id;

    private Date createTime;

    private Long orderAuthorizationPayId;

    private Long orderId;

    private Byte state;

    private String thawAliOperationNumber;

    private BigDecimal thawAmount;

    private String thawOutOperationNumber;

    private Date thawTime;

    private Date updateTime;
}
