package com.brivitra.payment.query.order.dto.merchant.order;

import lombok.Data;

/**
 * 退款信息
 */
@Data
public class RefundInfoDTO {
}
