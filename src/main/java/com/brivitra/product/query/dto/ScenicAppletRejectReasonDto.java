package com.brivitra.product.query.dto;

import lombok.Data;

/**
 * 景区小程序驳回原因
 */
@Data
public class ScenicAppletRejectReasonDto {
}
