/*
 * Pufa submission outcome; the two-argument constructor takes success and then errorMsg.
 */
package com.brivitra.domain.mobilepay.signed.pufa.service.model;

import lombok.AllArgsConstructor;
import lombok.Data;

/**
 * 提交浦发银行进件的结果：是否成功与失败原因
 */
@Data
@AllArgsConstructor
public class SubmitPufaBankResult {
    private boolean success;

    private String errorMsg;
}
