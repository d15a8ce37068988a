/*
 * Reports a success flag and a message. Lombok adds a no-argument constructor and one taking
 * success, then message.
 */
package com.brivitra.product.domain.service.model;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * 景区小程序操作结果
 */
@Data
@NoArgsConstructor
@AllArgsConstructor
public class ScenicAppletOperateResult {

    private boolean success;

    private String message;
}
