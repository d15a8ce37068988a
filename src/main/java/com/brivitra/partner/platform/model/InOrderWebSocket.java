/*
 * Lombok @Data bean mapping an orderId to a webSocketId, with creation and update times.
 */
package com.brivitra.partner.platform.model;

import java.util.Date;

import lombok.Data;

/**
 * 表 in_order_web_socket
 */
@Data
public class InOrderWebSocket {

    private Long id;

    private Date createTime;

    private Long orderId;

    private Date updateTime;

    private String webSocketId;
}
