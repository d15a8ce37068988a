/*
 * Outcome holder whose success flag is primitive, so a new instance reads false until set.
 */
package com.brivitra.domain.mobilepay.signed.lklpoly.service.model;

import lombok.Data;

/**
 * 拉卡拉聚合进件（及改费率）提交结果
 */
@Data
public class LklPolyMerchantResult {

    private boolean success;

    private String message;
}
