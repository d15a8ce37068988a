/*
 * One in_order_exception row that ties an exception text and a Byte status to orderId. Lombok
 * @Data adds the accessors.
 */
package com.brivitra.partner.platform.model;

import java.util.Date;

import lombok.Data;

/**
 * 表 in_order_exception
 */
@Data
public class InOrderException {

    private Long id;

    private Date createTime;

    private String exception;

    private Long orderId;

    private Byte status;

    private Date updateTime;
}
