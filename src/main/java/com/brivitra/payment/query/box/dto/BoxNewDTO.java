package com.brivitra.payment.query.box.dto;

import lombok.Data;

/**
 * 盒子 最新订单
 */
@Data
public class BoxNewDTO {
}
