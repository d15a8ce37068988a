package com.brivitra.product.query.dto;

import lombok.Data;

/**
 * 信用小程序
 */
@Data
public class CreditAppletProductDTO {
}
