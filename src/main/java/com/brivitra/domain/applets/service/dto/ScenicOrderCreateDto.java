/*
 * A Lombok @Data holder returned when an order is created, carrying its id, number, limit time and
 * item id.
 */
package com.brivitra.domain.applets.service.dto;

import java.util.Date;

import lombok.Data;

/**
 * 预订单创建返回信息
 */
@Data
public class ScenicOrderCreateDto {

    private Long orderId;

    private String orderNum;

    private Date maxLimitTime;

    private Long itemId;
}
