package com.brivitra.product.query.dto;

import lombok.Data;

/**
 * 景区小程序详情
 */
@Data
public class ScenicAppletDetailDto {
}
