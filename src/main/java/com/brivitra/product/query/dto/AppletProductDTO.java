package com.brivitra.product.query.dto;

import lombok.Data;

/**
 * 待审核微信小程序
 */
@Data
public class AppletProductDTO {
}
