/*
 * Holds a distance and a duration as strings, both set through the generated constructor.
 */
package com.brivitra.domain.applets.model;

import lombok.AllArgsConstructor;
import lombok.Data;

/**
 * 高德距离计算结果（距离：米，时长：秒）
 */
@Data
@AllArgsConstructor
public class AmapDistanceInfo {

    private String distance;

    private String duration;
}
