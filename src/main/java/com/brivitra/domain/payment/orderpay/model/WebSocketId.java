/*
 * Wraps a web socket connection id string as a value object.
 */
package com.brivitra.domain.payment.orderpay.model;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * web socket 连接id
 */
@Data
@AllArgsConstructor
@NoArgsConstructor
public class WebSocketId {
    private String id;
}
