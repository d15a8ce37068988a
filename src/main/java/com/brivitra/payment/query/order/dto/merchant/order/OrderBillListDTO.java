package com.brivitra.payment.query.order.dto.merchant.order;

import lombok.Data;

/**
 * 对账单
 */
@Data
public class OrderBillListDTO {
}
