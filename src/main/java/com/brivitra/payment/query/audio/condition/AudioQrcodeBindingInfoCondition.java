/*
 * Carries the paging offset and device number for a binding-list lookup.
 */
package com.brivitra.payment.query.audio.condition;

import lombok.Data;

@Data
public class AudioQrcodeBindingInfoCondition {

    // 偏移
    private Integer offset;

    // 设备编号
    private String deviceNum;
}
