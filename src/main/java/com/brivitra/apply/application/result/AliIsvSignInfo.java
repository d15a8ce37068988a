/*
 * Holds a single byte-valued apply result, built empty or with that value through Lombok
 * constructors.
 */
package com.brivitra.apply.application.result;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * 支付宝进件申请结果
 */
@Data
@NoArgsConstructor
@AllArgsConstructor
public class AliIsvSignInfo {
    private Byte apply;
}
